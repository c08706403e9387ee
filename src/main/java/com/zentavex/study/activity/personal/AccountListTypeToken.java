/*
 * Carries the generic type ArrayList<AccountDetail> for fastjson, so the account list reply is
 * parsed into that list.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AccountDetail;

import java.util.ArrayList;

class AccountListTypeToken extends TypeReference<ArrayList<AccountDetail>> {
    final MallAccountListActivity activity;

    AccountListTypeToken(MallAccountListActivity activity) {
        this.activity = activity;
    }
}
