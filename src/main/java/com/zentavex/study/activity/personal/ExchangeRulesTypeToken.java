/*
 * Gives fastjson the ArrayList<String> type for the exchange rules reply, one string per rule.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class ExchangeRulesTypeToken extends TypeReference<ArrayList<String>> {
    final MallActivity activity;

    ExchangeRulesTypeToken(MallActivity activity) {
        this.activity = activity;
    }
}
