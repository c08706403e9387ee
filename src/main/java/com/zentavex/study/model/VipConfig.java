package com.zentavex.study.model;

import java.io.Serializable;

/** A VIP or coin offer; times is the VIP time bought, in seconds. */
public class VipConfig implements Serializable {
    /**
     * price and coins are strings; parse them before any sum.
     */
    private String price;
    private String coins;
    /**
     * Seconds, so 30 days of VIP is 2592000.
     */
    private int times;

    public VipConfig() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
