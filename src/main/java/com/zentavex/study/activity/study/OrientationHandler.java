/*
 * Turns orientation readings into a requested screen orientation for the video activity and sets
 * the sensor helper's three flags to match. A reading arrives as message 888 with the angle in
 * degrees in arg1. Any other message is ignored.
 */
package com.zentavex.study.activity.study;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

/**
 * 视频播放屏幕旋转Handler
 *
 */
class OrientationHandler extends Handler {
    final QuestionDetailActivity activity;

    OrientationHandler(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                int orientation = msg.arg1;
                // All bounds are exclusive. 90 gives reverse landscape, 270 gives landscape and 10
                // or 350 gives portrait. 180 lands in the empty branch, and the exact values 0,
                // 45, 135, 225 and 315 match no branch, so none of these changes anything.
                if (orientation > 45 && orientation < 135) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    activity.sensorHelper.setReverse_flag(true);
                    activity.sensorHelper.setSensor_flag(false);
                    activity.sensorHelper.setStretch_flag(false);
                }
                else if (orientation > 135 && orientation < 225) {
                }
                else if (orientation > 225 && orientation < 315) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.sensorHelper.setSensor_flag(false);
                    activity.sensorHelper.setStretch_flag(false);
                    activity.sensorHelper.setReverse_flag(false);
                }
                else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.sensorHelper.setSensor_flag(true);
                    activity.sensorHelper.setStretch_flag(true);
                    activity.sensorHelper.setReverse_flag(false);
                }
        }
    }
}
