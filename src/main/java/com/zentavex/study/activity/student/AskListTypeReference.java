/*
 * Captures List<AskDetail> as a full generic type through fastjson's TypeReference, so the ask
 * list response can be parsed into AskDetail items.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class AskListTypeReference extends TypeReference<List<AskDetail>> {
    final AskListFragment fragment;

    AskListTypeReference(AskListFragment f) {
        fragment = f;
    }


}
