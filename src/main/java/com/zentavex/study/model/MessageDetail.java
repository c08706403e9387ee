/*
 * Serializable wrapper holding one Message; getMessage returns null until setMessage is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class MessageDetail implements Serializable {
    private Message message;

    public MessageDetail() {
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
