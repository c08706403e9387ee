/*
 * Hides the map fragment's teacher popup when blank map is tapped, and returns false for taps on
 * map points of interest without doing anything else.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final TeacherMapFragment mapFragment;

    MapClickListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Only a visible popup is hidden; a tap while it is already gone changes nothing.
        if (mapFragment.mapPopup.getVisibility() == View.VISIBLE) {
            mapFragment.mapPopup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
