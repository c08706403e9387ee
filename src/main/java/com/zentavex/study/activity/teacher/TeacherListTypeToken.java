/*
 * Captures ArrayList<TeacherDetail> through fastjson's TypeReference, for parsing a list of
 * TeacherDetail; it keeps the tab fragment it was built with.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

/**
 * 老师列表list type token
 *
 */
class TeacherListTypeToken extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherMapTabFragment controller;

    TeacherListTypeToken(TeacherMapTabFragment controller) {
        this.controller = controller;
    }
}
