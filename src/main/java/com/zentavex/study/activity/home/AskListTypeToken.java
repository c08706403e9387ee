/*
 * Gives fastjson the generic type List of AskDetail so a reply parses into typed items, and keeps
 * the RushActivity it was made for.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class AskListTypeToken extends TypeReference<List<AskDetail>> {

    final RushActivity activity;

    AskListTypeToken(RushActivity a) {
        activity = a;
    }
}
