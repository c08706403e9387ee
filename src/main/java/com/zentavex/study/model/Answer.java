/*
 * Holds one answer's id, the id of the ask it belongs to, its text, its creation time and the
 * accept flag, as plain fields filled by setters.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** An answer to an ask; accept is 1 once the asker accepted it. */
public class Answer implements Serializable {
    private int id;
    private int ask_id;
    private String content;
    private long create_time;
    /**
     * Stays 0 until the asker accepts. Ask.answer_id holds the accepted answer's id from the other
     * side.
     */
    private int accept;

    public Answer() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAsk_id(int ask_id) {
        this.ask_id = ask_id;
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

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }
}
