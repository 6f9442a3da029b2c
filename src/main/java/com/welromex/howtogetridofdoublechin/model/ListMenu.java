package com.welromex.howtogetridofdoublechin.model;

/**
 * One entry of the main menu: its position, which AdapterMenu uses to pick the screen, and its
 * name from the menu array.
 */
public class ListMenu {

    //attributes
    int id_m;
    String name_m;

    //getters and setters

    public void setId_m(int id_m) {
        this.id_m = id_m;
    }

    public String getName_m() {
        return name_m;
    }

    public void setName_m(String name_m) {
        this.name_m = name_m;
    }
}
