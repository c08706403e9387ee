/*
 * The id and text of a subject. id can only be written, through setId, while text has both a
 * getter and a setter.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A subject within a school year. */
public class KSubject implements Serializable {
    private int id;
    private String text;

    public KSubject() {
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
