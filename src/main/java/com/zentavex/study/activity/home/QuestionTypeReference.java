/*
 * Captures the QuestionDetail type in a type-reference subclass so the JSON parser knows what to
 * build.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

class QuestionTypeReference extends TypeReference<QuestionDetail> {

    final QuestionActivity activity;

    QuestionTypeReference(QuestionActivity a) {
        activity = a;
    }
}
