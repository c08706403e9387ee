package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

/**
 * Gives the JSON parser the String type of the accept reply (AcceptAnswerCallback).
 */
class AnswerListTypeRef extends TypeReference<String> {

    final AnswerListAdapter adapter;

    AnswerListTypeRef(final AnswerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
