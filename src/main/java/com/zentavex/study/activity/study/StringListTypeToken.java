/*
 * Captures the generic type ArrayList<String> through fastjson's TypeReference, for parsing a
 * reply whose data is a list of strings.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class StringListTypeToken extends TypeReference<ArrayList<String>> {
    final SpecialVideoListActivity activity;

    StringListTypeToken(SpecialVideoListActivity activity) {
        this.activity = activity;
    }
}
