package com.zentavex.study.model;

import java.io.Serializable;

/** What a coin ledger entry was for, and its coins. */
public class OrderHandle implements Serializable {
    private String text;
    /**
     * Whole coins here, while PayOrder keeps coins as a double and VideoPrice as a string.
     */
    private int coin;

    public OrderHandle() {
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
