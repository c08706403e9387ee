package com.zentavex.study.model;

import java.io.Serializable;

/** Coin balance; coins is a decimal string such as "12.00". */
public class Coin implements Serializable {
    /**
     * Kept as text so the balance is shown exactly as sent, with no float rounding.
     */
    private String coins;

    public Coin() {
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
}
