/*
 * Captures the generic type ArrayList of AskDetail so fastjson can parse the ask list response
 * with its element type.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.ArrayList;

class AskListType extends TypeReference<ArrayList<AskDetail>> {

    final HomeTabFragment fragment;

    AskListType(HomeTabFragment fragment) {
        this.fragment = fragment;
    }
}
