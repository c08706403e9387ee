/*
 * Handles what code 1 for SpecialActivity's paging by showing a no-data toast and ending the
 * list's refresh state; all other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;

class SpecialMessageHandler extends Handler {
    final SpecialActivity activity;

    SpecialMessageHandler(SpecialActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                return;
            }
            // Code 1 is what SpecialRefreshListener posts when no further page is left.
            case 1: {
            	activity.showToast(activity.getResources().getString(R.string.video_no_data));
                activity.listView.onRefreshComplete();
                return;
            }

        }
    }
}
