/*
 * A fastjson TypeReference giving ArrayList<VipConfigDetail> as the parse type for the plan-list
 * response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VipConfigDetail;

import java.util.ArrayList;

/**
 * 会员套餐列表返回数据类型
 */
class MyVipMealsResponseType extends TypeReference<ArrayList<VipConfigDetail>> {

    final MyVipActivity activity;

    MyVipMealsResponseType(MyVipActivity activity) {
        this.activity = activity;
    }
}
