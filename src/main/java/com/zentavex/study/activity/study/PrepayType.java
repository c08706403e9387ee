/*
 * Type token so fastjson parses the prepay reply's data as a JSONObject; the activity is only
 * stored.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/**
 * 微信预支付单返回数据类型
 */
class PrepayType extends TypeReference<JSONObject> {

    final ChoosePayWay activity;

    PrepayType(ChoosePayWay activity) {
        this.activity = activity;
    }
}
