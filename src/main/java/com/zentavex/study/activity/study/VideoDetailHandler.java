/*
 * Turns orientation readings posted as message 888, with the device angle in arg1, into a
 * requested screen orientation and matching flags on the activity's orientation sensor. Other
 * messages are ignored.
 */
package com.zentavex.study.activity.study;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

/**
 * 方向传感器消息（888，arg1 为设备角度）：横竖屏切换
 */
class VideoDetailHandler extends Handler {

    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                int orientation = msg.arg1;
                // Open ranges: 90 gives reverse landscape, 270 gives landscape, 10 or 330 gives
                // portrait. Exactly 0, 45, 135, 225, 315 or 360, and anything from 135 to 225,
                // match no branch and leave the orientation as it is.
                if (orientation > 45 && orientation < 135) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    // Both landscapes clear the sensor and stretch flags; only reverse landscape
                    // sets the reverse flag.
                    activity.orientationSensor.setReverse_flag(true);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                } else if (orientation > 225 && orientation < 315) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                    activity.orientationSensor.setReverse_flag(false);
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Portrait is the one case that sets the sensor and stretch flags back to
                    // true.
                    activity.orientationSensor.setSensor_flag(true);
                    activity.orientationSensor.setStretch_flag(true);
                    activity.orientationSensor.setReverse_flag(false);
                }
                break;
        }
    }
}
