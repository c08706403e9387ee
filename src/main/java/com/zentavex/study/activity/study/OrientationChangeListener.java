/*
 * On click, unregisters the activity's sensor helper first and then calls changeOrientation to
 * switch the orientation by hand.
 */
package com.zentavex.study.activity.study;

import android.view.View;

/**
 * 屏幕旋转监听
 *
 */
class OrientationChangeListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    OrientationChangeListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sensorHelper.unregisterSensor();
        activity.changeOrientation();
    }
}
