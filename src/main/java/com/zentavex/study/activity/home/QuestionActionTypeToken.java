package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.activity.BaseActivity;

/**
 * Type of the favorite and praise replies (no data, only the message), for both players.
 */
class QuestionActionTypeToken extends TypeReference<String> {

    final BaseActivity activity;

    /**
     * Subclassing TypeReference lets fastjson read the String type argument at runtime.
     */
    QuestionActionTypeToken(BaseActivity a) {
        activity = a;
    }
}
