/*
 * Carries ArrayList<QuestionDetail> as a full generic type through TypeReference, so getType()
 * lets TestActivity's request parse the reply into a question list.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListTypeToken extends TypeReference<ArrayList<QuestionDetail>> {

    final TestActivity activity;

    QuestionListTypeToken(TestActivity activity){
        this.activity = activity;
    }
}
