/*
 * Tells fastjson to parse the feedback reply's data as a plain String.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class FeedbackTypeToken extends TypeReference<String> {
    final FeedbackActivity activity;

    FeedbackTypeToken(FeedbackActivity activity) {
        this.activity = activity;
    }
}
