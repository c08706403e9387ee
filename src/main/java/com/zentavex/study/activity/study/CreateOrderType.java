/*
 * Type token so fastjson parses the order reply's data as PayOrderDetail; the activity field is
 * only stored.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PayOrderDetail;

/**
 * 课程订单返回数据类型
 */
class CreateOrderType extends TypeReference<PayOrderDetail> {

    final CourseDetailActivity activity;

    CreateOrderType(CourseDetailActivity activity) {
        this.activity = activity;
    }
}
