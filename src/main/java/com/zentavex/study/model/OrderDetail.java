/*
 * Pairs an Order with its OrderHandle in one serializable object. Each part is null until its
 * setter runs, and the getters return the stored objects themselves.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    private Order order;
    private OrderHandle orderHandle;

    public OrderDetail() {
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public OrderHandle getOrderHandle() {
        return orderHandle;
    }

    public void setOrderHandle(OrderHandle orderHandle) {
        this.orderHandle = orderHandle;
    }
}
