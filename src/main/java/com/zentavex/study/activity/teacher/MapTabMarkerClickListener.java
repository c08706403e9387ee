/*
 * Shows the popup for a tapped teacher marker. The clicked marker's position is turned into the
 * same "longitude,latitude" key that TeacherMapTabFragment.addMarkers stores, and the matching
 * TeacherDetail is looked up and kept as the fragment's selectedDetail. The popup text views are
 * then filled from it. PopupClickListener later reads that same selectedDetail to open the detail
 * screen.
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

class MapTabMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final TeacherMapTabFragment fragment;

	MapTabMarkerClickListener(TeacherMapTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		LatLng latLng=marker.getPosition();
		// The key must be built exactly as addMarkers builds it, longitude first. If a marker has
		// no entry, selectedDetail becomes null and the popup is left unchanged.
		fragment.selectedDetail = fragment.markerDetailMap.get(latLng.longitude+","+latLng.latitude);
		if(fragment.selectedDetail!=null){
			Teacher teacher = fragment.selectedDetail.getTeacher();
			Position position = fragment.selectedDetail.getPosition();
			// A detail without a teacher still replaces selectedDetail, but the popup text and
			// visibility are left as they were.
			if (teacher!=null) {

				fragment.usernameText.setText(String.format(fragment.getResources().getString(R.string.teacher), teacher.getUser_name()));
				fragment.subjectText.setText(String.format(fragment.getResources().getString(R.string.teacher_subject), StudyUtil.ArrayToString(fragment.selectedDetail.getTeachSubject())));
				fragment.idText.setText(String.format(fragment.getResources().getString(R.string.teacher_id), teacher.getUid()));

				fragment.seniorityText.setText(String.format(fragment.getResources().getString(R.string.seniority), teacher.getTeach_year()));
				fragment.distanceText.setText(String.format(fragment.getResources().getString(R.string.distance), StudyUtil.CountDistance(position.getDistance())));
				fragment.feeText.setText(String.format(fragment.getResources().getString(R.string.fee), teacher.getTeach_cost()));

				fragment.popupLayout.setVisibility(View.VISIBLE);
			}
		}

		// Returning false does not report the click as consumed, so the map may still apply its
		// own default marker handling.
		return false;
	}

}
