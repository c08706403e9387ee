/*
 * A fastjson TypeReference that captures ArrayList<TeacherDetail>; loadNearbyTeachers passes its
 * getType() to RequestHelper to parse the nearby teachers response.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

/**
 * 附近老师列表
 *
 */
class TeacherDetailListTypeToken extends TypeReference<ArrayList<TeacherDetail>> {

    final TeacherMapFragment fragment;

    TeacherDetailListTypeToken(TeacherMapFragment fragment) {
        this.fragment = fragment;
    }
}
