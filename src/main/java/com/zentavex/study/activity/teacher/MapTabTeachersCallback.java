/*
 * Receives the tab fragment's teacher list response, replaces the fragment's teacherList with the
 * returned data and redraws through addMarkers. Errors and request starts are ignored.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

/**
 * 加载老师列表回调
 *
 */
class MapTabTeachersCallback implements ResponseCallback<ArrayList<TeacherDetail>> {
    final TeacherMapTabFragment controller;

    MapTabTeachersCallback(TeacherMapTabFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(ReturnData<ArrayList<TeacherDetail>> response) {
        // A response without data leaves the old list and markers as they are.
        if (response.getData() != null) {
            controller.teacherList.clear();
            controller.teacherList.addAll(response.getData());
            controller.addMarkers();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onStart(String url) {
    }
}
