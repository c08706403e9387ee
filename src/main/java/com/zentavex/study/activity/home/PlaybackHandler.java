/*
 * Handles the player screen's messages on the main thread. Messages 1 and 2 end the question
 * list's pull-to-refresh, and 1 also toasts that there is no more data. Message 888 carries a
 * sensor angle in arg1; it requests the matching screen orientation and sets the orientation
 * manager's reverse, sensor and stretch flags to match.
 */
package com.zentavex.study.activity.home;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;

/**
 * Messages of the video player screen: 1 no more questions, 2 refresh finished, 888 a sensor angle
 * that turns the screen.
 */
class PlaybackHandler extends Handler {

    final HomeVideoTreePlayActivity activity;

    PlaybackHandler(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getString(R.string.video_no_data));
                activity.questionListView.onRefreshComplete();
                break;
            case 2:
                activity.questionListView.onRefreshComplete();
                break;
            case 888:
                // Same angle ranges as QuestionHandler; 135 to 225 (upside down) is ignored.
                int orientation = msg.arg1;
                // For example, 90 turns the screen to reverse landscape and sets only the reverse
                // flag.
                if (orientation > 45 && orientation < 135) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    activity.orientationManager.setReverse_flag(true);
                    activity.orientationManager.setSensor_flag(false);
                    activity.orientationManager.setStretch_flag(false);
                } else if (orientation > 225 && orientation < 315) {
                    // For example, 270 gives normal landscape with all three flags cleared.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.orientationManager.setSensor_flag(false);
                    activity.orientationManager.setStretch_flag(false);
                    activity.orientationManager.setReverse_flag(false);
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    // For example, 10 or 350 returns the screen to portrait and sets the sensor
                    // and stretch flags. Exact borders such as 0, 45, 135, 225 and 315 fall in no
                    // range and change nothing.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.orientationManager.setSensor_flag(true);
                    activity.orientationManager.setStretch_flag(true);
                    activity.orientationManager.setReverse_flag(false);
                }
                break;
            default:
                break;
        }
    }
}
