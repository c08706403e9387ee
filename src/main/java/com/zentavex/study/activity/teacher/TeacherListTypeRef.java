/*
 * Fastjson type token for ArrayList of TeacherDetail; subclassing keeps the generic argument
 * available at runtime for parsing TeacherListFragment's responses.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherListTypeRef extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherListFragment listFragment;

    TeacherListTypeRef(TeacherListFragment listFragment) {
        this.listFragment = listFragment;
    }
}
