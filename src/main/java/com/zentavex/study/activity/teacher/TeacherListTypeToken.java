package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

/**
 * 老师列表list type token
 *
 */
class TeacherListTypeToken extends TypeReference<ArrayList<TeacherDetail>> {
    /**
     * Subclassing TypeReference keeps the generic ArrayList<TeacherDetail> type for fastjson
     * parsing.
     */
    final TeacherMapFragment2 controller;

    TeacherListTypeToken(TeacherMapFragment2 controller) {
        this.controller = controller;
    }
}
