package com.zentavex.study.model;

import java.io.Serializable;

/** Unread message count, a number as a string. */
public class MessageCount implements Serializable {
    /**
     * Kept as a string, so callers must parse it before doing arithmetic.
     */
    private String count;

    public MessageCount() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
