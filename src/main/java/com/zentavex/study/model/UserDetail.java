/*
 * Serializable bundle of a User with its Token, Coin, Vip and a list of HandleCount entries. Each
 * part is null until its setter runs, and the getters return the stored objects, so changes
 * through them change this bundle.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The logged-in user with token, coin balance and VIP state. */
public class UserDetail implements Serializable {
    private User user;
    private Token token;
    private Coin coin;
    private Vip vip;
    /**
     * Typed as ArrayList, so setHandleCounts accepts only that class, not any List.
     */
    private ArrayList<HandleCount> handleCounts;

    public UserDetail() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public ArrayList<HandleCount> getHandleCounts() {
        return handleCounts;
    }

    public void setHandleCounts(ArrayList<HandleCount> handleCounts) {
        this.handleCounts = handleCounts;
    }
}
