/*
 * A fastjson TypeReference giving PayOrderDetail as the parse type for the cash VIP order
 * response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PayOrderDetail;

/**
 * 现金开通会员返回数据类型
 */
class MyVipCashPayResponseType extends TypeReference<PayOrderDetail> {

    final MyVipActivity activity;

    MyVipCashPayResponseType(MyVipActivity activity) {
        this.activity = activity;
    }
}
