/*
 * Serializable record holding only a creation time, a long that reads 0 when never set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** A coin ledger entry. */
public class Order implements Serializable {
    private long create_time;

    public Order() {
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
