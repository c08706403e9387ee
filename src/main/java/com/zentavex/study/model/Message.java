/*
 * Plain serializable message record holding the sender nick, the text content and a creation time.
 * Its accessors only store and return these values.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class Message implements Serializable {
    private String nick;
    private String content;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long create_time;

    public Message() {
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
