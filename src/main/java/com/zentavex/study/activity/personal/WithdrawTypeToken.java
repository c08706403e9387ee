/*
 * Lets fastjson parse the withdrawal reply's data as a UserDetail, despite generic type erasure.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class WithdrawTypeToken extends TypeReference<UserDetail> {
    final MallWithdrawalsActivity activity;

    WithdrawTypeToken(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }
}
