/*
 * Gives fastjson the String type for parsing the reply to saving a payout account.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class AccountSaveTypeToken extends TypeReference<String> {
    final MallAddAccountActivity activity;

    AccountSaveTypeToken(MallAddAccountActivity activity) {
        this.activity = activity;
    }
}
