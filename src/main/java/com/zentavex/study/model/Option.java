package com.zentavex.study.model;

import java.io.Serializable;

/** A choice of a question; id is "A" to "D". */
public class Option implements Serializable {
    private String id;
    /**
     * Options belong to a question whose options hold HTML, so this text may be HTML too.
     */
    private String text;

    public Option() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
