package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

/**
 * Gives the JSON parser the String type of the accept reply (AcceptAnswerCallback).
 */
class AcceptAnswerTypeRef extends TypeReference<String> {

    /**
     * Only held; no method of this class reads the adapter.
     */
    final AnswerListAdapter adapter;

    AcceptAnswerTypeRef(final AnswerListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
