/*
 * On click, stops the orientation sensor and then lets the activity change orientation itself, so
 * the change comes from the click rather than from a sensor reading.
 */
package com.zentavex.study.activity.home;

import android.view.View;

class SensorToggleClickListener implements View.OnClickListener {

    final QuestionActivity activity;

    SensorToggleClickListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.orientationSensor.unregisterSensor();
        activity.changeOrientation();
    }
}
