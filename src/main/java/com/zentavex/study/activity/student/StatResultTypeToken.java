package com.zentavex.study.activity.student;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * Gives the JSON parser the type of the statistics rows.
 */
class StatResultTypeToken extends TypeReference<List<JSONObject>> {

    final StatStudentActivity activity;

    /**
     * The activity is only stored; the type argument is what the parser reads.
     */
    StatResultTypeToken(final StatStudentActivity activity) {
        this.activity = activity;
    }
}
