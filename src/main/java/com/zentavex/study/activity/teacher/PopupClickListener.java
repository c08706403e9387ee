/*
 * Handles taps on the popup and on the locate button, all through one listener that switches on
 * the view id. The three popup views open TeacherDetailActivity with the teacher chosen by
 * MapTabMarkerClickListener, passed as the "teacherDetail" extra. The locate button animates the
 * map to the position saved in shared preferences.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;

class PopupClickListener implements View.OnClickListener{
	final TeacherMapTabFragment fragment;
	
	PopupClickListener(TeacherMapTabFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.teacher_pop_detail_tv:
		case R.id.teacher_pop_detailicon_img:
		case R.id.teacher_map_popup:
			// selectedDetail stays null until a tapped marker has been matched to a detail, and
			// taps before that open nothing.
			if (fragment.selectedDetail!=null) {
				Intent intent=new Intent(fragment.getActivity(),TeacherDetailActivity.class);
				intent.putExtra("teacherDetail", fragment.selectedDetail);
				fragment.startActivity(intent);
			}
			break;
		case R.id.current_position_img:
			LatLng latlng = new LatLng(fragment.app.getShareFloatValues(PrefKeys.KEY_LATITUDE), fragment.app.getShareFloatValues(PrefKeys.KEY_LONGITUDE));  //获取经纬度
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
			fragment.baiduMap.animateMapStatus(msu);
			break;
		}
	}

}
