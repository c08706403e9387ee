/*
 * Holds a recorded course's id, title and selling price, filled through setters.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A recorded course. */
public class CourseWK implements Serializable {
    private int id;
    private String title;
    /**
     * Kept as a string, like CourseOrder.price, so any arithmetic on it needs parsing first.
     */
    private String sell_price;

    public CourseWK() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
