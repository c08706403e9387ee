package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;

/**
 * Message 1 means there is no further page: a toast is shown and the refresh spinner stopped.
 */
class PaperHandler extends Handler {
    final PaperActivity activity;

    PaperHandler(PaperActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // Other message codes are ignored.
        if (message.what == 1) {
            activity.showToast(activity.getString(R.string.video_no_data));
            // Stops the spinner, since no request was sent that would stop it.
            activity.paperListView.onRefreshComplete();
        }
    }
}
