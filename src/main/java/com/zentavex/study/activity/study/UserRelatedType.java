package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

/**
 * Carries the generic type so fastjson can parse the QuestionDetail of question/get.
 */
class UserRelatedType extends TypeReference<QuestionDetail> {
    /**
     * Only the type argument reaches the parser; this field is not read here.
     */
    final QuestionDetailActivity activity;

    UserRelatedType(QuestionDetailActivity activity) {
        this.activity = activity;
    }
}
