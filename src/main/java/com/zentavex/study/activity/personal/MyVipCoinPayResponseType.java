package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

/**
 * 酷币开通会员返回数据类型
 */
class MyVipCoinPayResponseType extends TypeReference<UserDetail> {

    /**
     * Parses the coin payment response as a UserDetail. The activity is only stored.
     */
    final MyVipActivity activity;

    MyVipCoinPayResponseType(MyVipActivity activity) {
        this.activity = activity;
    }
}
