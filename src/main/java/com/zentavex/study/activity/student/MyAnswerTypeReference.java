/*
 * Captures List<AskDetail> as a generic type through fastjson's TypeReference, for parsing the
 * my-answer list response.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class MyAnswerTypeReference extends TypeReference<List<AskDetail>> {
    final MyAnswerFragment fragment;

    MyAnswerTypeReference(MyAnswerFragment f) {
        fragment = f;
    }

}
