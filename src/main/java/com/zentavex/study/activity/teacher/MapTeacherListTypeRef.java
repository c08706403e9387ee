/*
 * Fastjson type token for ArrayList of TeacherDetail; subclassing keeps the generic argument
 * available at runtime for parsing map list responses.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class MapTeacherListTypeRef extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherMapFragment mapFragment;

    MapTeacherListTypeRef(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}
