/*
 * Fills and shows the map fragment's popup for a tapped marker. The teacher is found by rebuilding
 * the markerTeacherMap key from the marker's position, longitude then latitude joined by a comma,
 * so markers must be stored under keys built the same way. The match is kept as selectedTeacher,
 * which TeacherClickListener later uses to open the detail screen.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Teacher;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final TeacherMapFragment mapFragment;

    MarkerClickListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMarkerClick(Marker makMarker) {
        LatLng latLng = makMarker.getPosition();
        // The key depends on the exact double-to-string form; longitude 116.4 and latitude 39.9
        // give 116.4,39.9, and any difference in digits makes the lookup return null.
        mapFragment.selectedTeacher = mapFragment.markerTeacherMap.get(latLng.longitude + ","
                + latLng.latitude);
        // With no match selectedTeacher becomes null and the popup stays as it was; a match
        // without a Teacher is still stored but shows nothing.
        if (null != mapFragment.selectedTeacher) {
            Teacher teacher = mapFragment.selectedTeacher.getTeacher();
            Position position = mapFragment.selectedTeacher.getPosition();
            if (null != teacher) {
                mapFragment.popupUsernameText.setText(String.format(
                        mapFragment.getResources().getString(R.string.teacher),
                        teacher.getUser_name()));
                // Subjects come from the TeacherDetail itself, not the Teacher, joined into one
                // string by StudyUtil.ArrayToString.
                mapFragment.popupSubjectText.setText(String.format(
                        mapFragment.getResources().getString(R.string.teacher_subject),
                        StudyUtil.ArrayToString(mapFragment.selectedTeacher.getTeachSubject())));
                mapFragment.popupIdText.setText(String.format(
                        mapFragment.getResources().getString(R.string.teacher_id),
                        teacher.getUid()));
                mapFragment.popupSeniorityText.setText(String.format(
                        mapFragment.getResources().getString(R.string.seniority),
                        teacher.getTeach_year()));
                // Distance comes from the Position sent with the detail and is formatted by
                // StudyUtil.CountDistance.
                mapFragment.distanceText.setText(String.format(
                        mapFragment.getResources().getString(R.string.distance),
                        StudyUtil.CountDistance(position.getDistance())));
                mapFragment.feeText.setText(String.format(
                        mapFragment.getResources().getString(R.string.fee),
                        teacher.getTeach_cost()));
                mapFragment.mapPopup.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
