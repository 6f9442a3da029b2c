/*
 * Pair of boxed Integer dimensions, public so they can be set directly or through setters.
 */
package com.welromex.howtogetridofdoublechin.model;

public class Screen_xy {

    //attributes
    public Integer scr_height;
    public Integer scr_width;
    //getters and setters


    public Integer getScr_height() {
        // Null until set; unboxing it to int first throws NullPointerException.
        return scr_height;
    }

    public void setScr_height(Integer scr_height) {
        this.scr_height = scr_height;
    }

    public Integer getScr_width() {
        return scr_width;
    }

    public void setScr_width(Integer scr_width) {
        this.scr_width = scr_width;
    }
}
