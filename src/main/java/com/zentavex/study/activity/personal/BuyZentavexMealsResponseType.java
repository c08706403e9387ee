/*
 * Supplies fastjson with the ArrayList<VipConfigDetail> type, so the package list reply is parsed
 * into package objects.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VipConfigDetail;

import java.util.ArrayList;

/**
 * 酷币套餐列表返回数据类型
 */
class BuyZentavexMealsResponseType extends TypeReference<ArrayList<VipConfigDetail>> {

    final BuyZentavexActivity activity;

    BuyZentavexMealsResponseType(BuyZentavexActivity activity) {
        this.activity = activity;
    }
}
