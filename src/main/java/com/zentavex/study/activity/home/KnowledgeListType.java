/*
 * Captures the generic type ArrayList of KnowledgeDetail for fastjson, which parses the video list
 * response into it.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

class KnowledgeListType extends
        TypeReference<ArrayList<KnowledgeDetail>> {

    final HomeTabFragment fragment;

    KnowledgeListType(HomeTabFragment fragment) {
        this.fragment = fragment;
    }
}
