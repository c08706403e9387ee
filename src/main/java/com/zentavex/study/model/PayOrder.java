/*
 * Serializable payment order record: an id, a display title and text, a price, a kind, and the VIP
 * time or coins bought.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A payment order: type 1 buys VIP for times seconds, type 2 buys coins. */
public class PayOrder implements Serializable {
    private String order_id;
    private String title;
    private String text;
    /**
     * Kept as text, not a number, so any arithmetic on the price needs the caller to parse it
     * first.
     */
    private String prices;
    private int type;
    /**
     * Seconds held in an int, so one order carries at most 2,147,483,647 seconds, about 68 years.
     */
    private int times;
    /**
     * A double, so fractional coin amounts fit; reads 0.0 when never set.
     */
    private double coins;

    public PayOrder() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }
}
