/*
 * Click handler that unregisters the play activity's orientation sensor and then asks the activity
 * to toggle between portrait and landscape.
 */
package com.zentavex.study.activity.home;

import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final HomeVideoTreePlayActivity activity;

    OrientationClickListener(HomeVideoTreePlayActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        //停止自动旋转后切换方向.
        activity.orientationManager.unregisterSensor();
        activity.changeOrientation();
    }
}
