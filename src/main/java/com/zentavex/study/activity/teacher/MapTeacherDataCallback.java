/*
 * Receives the teachers for the map area, replaces the map fragment's mapTeachers with them and
 * asks the fragment to redraw markers; the start and error callbacks do nothing, so a failed
 * request leaves the previous markers in place.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class MapTeacherDataCallback implements ResponseCallback<ArrayList<TeacherDetail>> {
    final TeacherMapFragment mapFragment;

    MapTeacherDataCallback(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<TeacherDetail>> response) {
        // A null payload is ignored and the old list survives, while an empty non-null list clears
        // it.
        if (response.getData() != null) {
            mapFragment.mapTeachers.clear();
            mapFragment.mapTeachers.addAll(response.getData());
            mapFragment.addMarkers();
        }
    }
}
