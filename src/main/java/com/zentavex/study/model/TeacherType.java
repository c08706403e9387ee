/*
 * Serializable holder of a single text value, null until setText is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class TeacherType implements Serializable {
    private String text;

    public TeacherType() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
