/*
 * Price and payment status of a course order. The price is held as a string rather than a number.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class CourseOrder implements Serializable {
    /**
     * A string, like CourseWK.sell_price, so it must be parsed before any arithmetic.
     */
    private String price;
    /** 1 paid, 0 waiting for payment */
    private int status;

    public CourseOrder() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
