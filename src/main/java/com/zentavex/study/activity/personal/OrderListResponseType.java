/*
 * Passes the generic type ArrayList<CourseOrderDetail> through a fastjson TypeReference, so order
 * list replies parse into typed CourseOrderDetail items.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.CourseOrderDetail;

import java.util.ArrayList;

/**
 * 课程订单列表返回数据类型
 */
class OrderListResponseType extends TypeReference<ArrayList<CourseOrderDetail>> {

    final OrderListActivity activity;

    OrderListResponseType(OrderListActivity activity) {
        this.activity = activity;
    }
}
