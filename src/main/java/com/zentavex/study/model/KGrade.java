/*
 * The id and text of a school year. Only text has accessors; the two-argument constructor sets
 * both fields.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A school year (K12 grade). */
public class KGrade implements Serializable {
    private int id;
    private String text;

    public KGrade() {
    }

    public KGrade(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
