/*
 * Captures ArrayList<OrderDetail> as a fastjson TypeReference, giving TaskActivity's requests the
 * element type that erasure would drop.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

class OrderListTypeToken extends TypeReference<ArrayList<OrderDetail>> {
    final TaskActivity activity;

    OrderListTypeToken(TaskActivity activity) {
        this.activity = activity;
    }
}
