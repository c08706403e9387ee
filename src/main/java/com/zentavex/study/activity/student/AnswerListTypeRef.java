package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
 * Gives the JSON parser the generic AskDetail list type for this adapter's requests.
 */
class AnswerListTypeRef extends TypeReference<List<AskDetail>> {

    final AnswerListAdapter adapter;

    AnswerListTypeRef(final AnswerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
