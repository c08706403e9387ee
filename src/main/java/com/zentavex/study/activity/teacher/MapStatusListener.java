/*
 * Debounces map reloads for the map fragment: each pan or zoom start cancels any pending message 2
 * on the fragment's handler and increments refreshCount, and each finish schedules a new message 2
 * that carries the current count.
 */
package com.zentavex.study.activity.teacher;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final TeacherMapFragment mapFragment;

    MapStatusListener(TeacherMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
        // Dropping the queued message here means a gesture that begins within the delay postpones
        // the reload rather than letting the earlier one fire.
        mapFragment.handler.removeMessages(2);
        // The value read at finish time travels in arg1 of the scheduled message.
        mapFragment.refreshCount++;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // reload the map's teachers once the map has been still for 1.5 s
        mapFragment.handler.sendMessageDelayed(
                mapFragment.handler.obtainMessage(2,
                        mapFragment.refreshCount, 0),
                1500);
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }
}
