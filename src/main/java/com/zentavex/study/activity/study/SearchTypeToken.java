/*
 * Captures the generic type ArrayList<QuestionDetail> through fastjson's TypeReference, so the
 * search request can parse its reply data into that list type.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class SearchTypeToken extends TypeReference<ArrayList<QuestionDetail>> {
    final SearchResultFragment fragment;

    SearchTypeToken(SearchResultFragment fragment) {
        this.fragment = fragment;
    }
}
