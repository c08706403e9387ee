/*
 * Debounces map moves for the tab fragment. Each move start removes any pending message 1 and
 * bumps refreshCount. Each finish queues message 1 for 1500 ms later, carrying the count at that
 * moment in arg1.
 */
package com.zentavex.study.activity.teacher;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 地图状态改变监听
 *
 */
class MapTabStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final TeacherMapTabFragment controller;

    MapTabStatusListener(TeacherMapTabFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        controller.handler.removeMessages(1);
        controller.refreshCount += 1;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        controller.handler.sendMessageDelayed(controller.handler.obtainMessage(1, controller.refreshCount, 0), 1500);
    }
}
