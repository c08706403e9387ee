/*
 * Handles taps on the tab fragment's map. A tap on blank map hides the popup layout if it is
 * showing. A tap on a point of interest returns false, so this listener does not consume it.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击监听
 *
 */
class MapTabClickListener implements BaiduMap.OnMapClickListener {

    final TeacherMapTabFragment controller;

    MapTabClickListener(TeacherMapTabFragment controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (controller.popupLayout.getVisibility() == View.VISIBLE) {
            controller.popupLayout.setVisibility(View.GONE);
        }
    }
}
