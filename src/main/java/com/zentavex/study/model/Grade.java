/*
 * A grade entry with an id and display text. The two-argument constructor builds entries in code,
 * and the empty one lets setters fill them.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class Grade implements Serializable {
    private int id;
    private String text;

    public Grade() {
    }

    public Grade(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
