/*
 * Turns orientation readings posted as message 888 into a requested screen orientation for the
 * question screen. It also sets the orientation sensor's reverse, sensor and stretch flags to
 * match. All other messages are ignored.
 */
package com.zentavex.study.activity.home;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class QuestionHandler extends Handler {

    final QuestionActivity activity;

    QuestionHandler(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 888:
                // arg1 is matched against bands from 0 to 360 that are open at both ends, so
                // exactly 0, 45, 135, 225, 315 or 360 changes nothing. For example, 90 gives
                // reverse landscape, 270 gives landscape, and 10 or 340 gives portrait. 180 falls
                // in the empty band and leaves the orientation as it is.
                int orientation = msg.arg1;
                if (orientation > 45 && orientation < 135) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    // Reverse landscape is the only case that sets the reverse flag; both
                    // landscape cases clear the sensor and stretch flags.
                    activity.orientationSensor.setReverse_flag(true);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                } else if (orientation > 135 && orientation < 225) {

                } else if (orientation > 225 && orientation < 315) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                    activity.orientationSensor.setReverse_flag(false);
                } else if ((orientation > 315 && orientation < 360)
                        || (orientation > 0 && orientation < 45)
                        ) {
                    // Portrait sets the sensor and stretch flags and clears the reverse flag.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.orientationSensor.setSensor_flag(true);
                    activity.orientationSensor.setStretch_flag(true);
                    activity.orientationSensor.setReverse_flag(false);
                }
                break;
            default:
                break;
        }
    }
}
