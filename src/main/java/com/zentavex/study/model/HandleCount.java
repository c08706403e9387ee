/*
 * One reward rule: the handle_id kind and the coins it earns, both ints that are 0 until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** Coins earned per handle (3 ask, 4 answer, 6 answer accepted). */
public class HandleCount implements Serializable {
    private int handle_id;
    /**
     * Whole coins as an int, unlike the decimal string in Coin.
     */
    private int coin;

    public HandleCount() {
    }

    public int getHandle_id() {
        return handle_id;
    }

    public void setHandle_id(int handle_id) {
        this.handle_id = handle_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
