/*
 * Mutable holder of three int values, all supplied by the only constructor and later read or
 * replaced through plain accessors.
 */
package com.welromex.howtogetridofdoublechin.model;

public class Exercise {

    //attributes
    int day;
    int id_exerc;
    int check_;

    //constructor


    public Exercise(int day, int id_exerc, int check_) {
        // Being the only constructor, it stops Java adding a no-argument one, so each instance
        // needs all three values.
        this.day = day;
        this.id_exerc = id_exerc;
        this.check_ = check_;
    }

    //getters and setters

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getId_exerc() {
        return id_exerc;
    }

    public void setId_exerc(int id_exerc) {
        this.id_exerc = id_exerc;
    }

    public int getCheck_() {
        return check_;
    }

    public void setCheck_(int check_) {
        this.check_ = check_;
    }
}
