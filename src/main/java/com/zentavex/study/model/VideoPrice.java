package com.zentavex.study.model;

import java.io.Serializable;

/** Price of a video in coins, a decimal string. */
public class VideoPrice implements Serializable {
    /**
     * A string, so parse it, e.g. "2.5" to 2.5, before arithmetic.
     */
    private String coins;

    public VideoPrice() {
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
}
