/*
 * Mutable holder of three int fields and a String, made through the default no-argument
 * constructor and then filled field by field via setters.
 */
package com.welromex.howtogetridofdoublechin.model;

public class ListExersDay {

    //attributes
    int id_ex;

    int id_num;
    String file;
    int check_;


    //getters and setters



    public int getId_ex() {
        return id_ex;
    }

    public void setId_ex(int id_ex) {
        this.id_ex = id_ex;
    }

    public int getId_num() {
        return id_num;
    }

    public void setId_num(int id_num) {
        this.id_num = id_num;
    }

    /**
     * Gives null if setFile was never called, since the field has no initial value.
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getCheck_() {
        return check_;
    }

    public void setCheck_(int check_) {
        this.check_ = check_;
    }
}
