package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;

/**
 * Carries the String type of the favorite/praise reply's data.
 */
class ActionResultType extends TypeReference<String> {
    final QuestionDetailActivity activity;

    /**
     * Only stores the activity; the String type drives parsing.
     */
    ActionResultType(QuestionDetailActivity activity) {
        this.activity = activity;
    }
}
