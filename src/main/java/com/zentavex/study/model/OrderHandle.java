package com.zentavex.study.model;

import java.io.Serializable;

/** What a coin ledger entry was for (handle_id 3 ask, 4 answer, 6 answer accepted, ...) and its coins. */
public class OrderHandle implements Serializable {
    private int handle_id;
    private String text;
    private int coin;

    public OrderHandle() {
    }

    public int getHandle_id() {
        return handle_id;
    }

    public void setHandle_id(int handle_id) {
        this.handle_id = handle_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
