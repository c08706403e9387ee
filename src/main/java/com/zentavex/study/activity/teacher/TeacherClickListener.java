/*
 * Dispatches the map fragment's clicks by view id: the title bar image toggles between the map and
 * list layouts, three popup views open the detail screen for selectedTeacher, and the position
 * button pans the map to the saved location. selectedTeacher is set by MarkerClickListener, so the
 * popup actions do nothing until a marker lookup has matched.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;

class TeacherClickListener implements View.OnClickListener {
    final TeacherMapFragment mapFragment;

    TeacherClickListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_right_image:
            // isListMode, the icon and the two layouts change together, so after a tap exactly one
            // of mapLayout and listLayout is visible.
            if (mapFragment.isListMode) {
                mapFragment.isListMode = false;
                mapFragment.titleBar.setRightImg(R.drawable.teacher_map);

                mapFragment.mapLayout.setVisibility(View.VISIBLE);
                mapFragment.listLayout.setVisibility(View.GONE);
            } else {
                mapFragment.isListMode = true;
                mapFragment.titleBar.setRightImg(R.drawable.teacher_list);

                mapFragment.listLayout.setVisibility(View.VISIBLE);
                mapFragment.mapLayout.setVisibility(View.GONE);
            }
            break;

        case R.id.teacher_pop_detail_tv:
        case R.id.teacher_pop_detailicon_img:
        case R.id.teacher_map_popup:
            // Null when the last marker lookup found nothing, in which case the tap is ignored.
            if (null != mapFragment.selectedTeacher) {
                Intent intent = new Intent(mapFragment.getActivity(),
                        TeacherDetailActivity.class);
                // The whole TeacherDetail is passed under the teacherDetail extra, the same key
                // the list item listeners use.
                intent.putExtra("teacherDetail", mapFragment.selectedTeacher);
                mapFragment.startActivity(intent);
            }
            break;
        case R.id.current_position_img:
            // Latitude and longitude are read from stored float preferences, so the map recentres
            // on the last saved position; LatLng takes latitude first.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLng(new LatLng(mapFragment.app
                            .getShareFloatValues(PrefKeys.KEY_LATITUDE),
                            mapFragment.app
                                    .getShareFloatValues(PrefKeys.KEY_LONGITUDE)));
            mapFragment.baiduMap.animateMapStatus(mapStatusUpdate);
            break;
        default:
            break;
        }
    }
}
