/*
 * A question bank's id and title, with a no-argument constructor and setters for filling it field
 * by field.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A question bank. */
public class Bank implements Serializable {
    private int id;
    private String title;

    public Bank() {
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
}
