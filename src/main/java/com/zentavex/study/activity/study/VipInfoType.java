/*
 * getType() supplies UserDetail as the parse type for the user info reply handled by
 * VipInfoCallback.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

/**
 * 用户信息返回数据类型
 */
class VipInfoType extends TypeReference<UserDetail> {

    final ChoosePayWay activity;

    VipInfoType(ChoosePayWay activity) {
        this.activity = activity;
    }
}
