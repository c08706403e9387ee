/*
 * Handles each location fix for a LocationHelper. It counts the fix, hands any fix with a
 * non-empty address to the helper's callback and stops the client. It also stops the client at the
 * tenth fix, about 20 s at the 2000 ms scan span.
 */
package com.zentavex.study.common.net;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tools.util.LogUtil;

class LocationReceiver implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        helper.locateCount++;
        LogUtil.d("定位中");
        // Fixes without an address are counted but not delivered.
        if (location.getAddrStr() != null && !location.getAddrStr().equals("")) {
            if (helper.callback != null) helper.callback.onReceiveLocation(location);
            helper.locationClient.stop();
            LogUtil.d("定位结束");
        }
        // The count starts at 0 with each initLocation, so each run stops at its tenth fix.
        if (helper.locateCount == 10) {
            helper.locationClient.stop();
            LogUtil.d("20秒后定位超时");
        }
    }
}
