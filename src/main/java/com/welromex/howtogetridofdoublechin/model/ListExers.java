/*
 * Mutable holder of three int fields and one String field; with no declared constructor, objects
 * start with zeros and a null name and are filled through setters.
 */
package com.welromex.howtogetridofdoublechin.model;

public class ListExers {

    /**
     * Fields are package-private, so classes in the same package can also set them directly.
     */
    int id_d;

    //attributes
    int id_;
    String name_d;
    int id_img_d;
    //getters and setters


    public int getId_d() {
        return id_d;
    }

    public void setId_d(int id_d) {
        this.id_d = id_d;
    }

    public int getId_() {
        return id_;
    }

    public void setId_(int id_) {
        this.id_ = id_;
    }

    public int getId_img_d() {
        return id_img_d;
    }

    public void setId_img_d(int id_img_d) {
        this.id_img_d = id_img_d;
    }

    public String getName_d() {
        return name_d;
    }

    public void setName_d(String name_d) {
        this.name_d = name_d;
    }
}
