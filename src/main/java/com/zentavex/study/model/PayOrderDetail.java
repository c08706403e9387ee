/*
 * Serializable wrapper around one PayOrder; getPayOrder returns null until setPayOrder has been
 * called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class PayOrderDetail implements Serializable {
    private PayOrder payOrder;

    public PayOrderDetail() {
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(PayOrder payOrder) {
        this.payOrder = payOrder;
    }
}
