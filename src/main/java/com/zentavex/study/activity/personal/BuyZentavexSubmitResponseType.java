/*
 * Tells fastjson to parse the coin order reply into a PayOrderDetail, the order later handed to
 * ChoosePayWay.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PayOrderDetail;

/**
 * 酷币订单返回数据类型
 */
class BuyZentavexSubmitResponseType extends TypeReference<PayOrderDetail> {

    final BuyZentavexActivity activity;

    BuyZentavexSubmitResponseType(BuyZentavexActivity activity) {
        this.activity = activity;
    }
}
