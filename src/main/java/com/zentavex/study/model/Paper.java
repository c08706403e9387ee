/*
 * Serializable paper record with a string id and a title, each null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** An exam paper; its id is a string. */
public class Paper implements Serializable {
    /**
     * Being a String, ids are compared with equals, not ==.
     */
    private String id;
    private String title;

    public Paper() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
