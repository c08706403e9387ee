/*
 * Passes each Baidu location received by the location helper straight to
 * AskEditActivity.onLocationReceived. It keeps no state of its own.
 */
package com.zentavex.study.activity.student;

import com.baidu.location.BDLocation;
import com.zentavex.study.common.net.LocationHelper;

class AskEditLocationListener implements LocationHelper.LocationCallback {

    final AskEditActivity activity;

    AskEditLocationListener(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.onLocationReceived(location);
    }
}
