/*
 * Serializable VIP state made of two ints with plain accessors.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/** VIP state: status 1 = active until mature_time (unix seconds). */
public class Vip implements Serializable {
    private int status;
    /**
     * Unix seconds in an int, so the largest time it holds is 2,147,483,647; an unset value reads
     * 0.
     */
    private int mature_time;

    public Vip() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMature_time() {
        return mature_time;
    }

    public void setMature_time(int mature_time) {
        this.mature_time = mature_time;
    }
}
