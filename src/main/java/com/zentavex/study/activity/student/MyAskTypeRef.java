/*
 * Captures the List<AskDetail> type that loadAskList passes to RequestHelper, so each page parses
 * into AskDetail items.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class MyAskTypeRef extends TypeReference<List<AskDetail>> {

    final MyAskFragment fragment;

    MyAskTypeRef(final MyAskFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
