package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskujuniormath.R;

/** Message 1: there are no more coin records; the load-more footer is put away. */
class TaskHandler extends Handler {
    final TaskActivity activity;

    TaskHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1 is handled: it shows the no-more-data toast and ends loading with
        // loadingFinished.
        if (msg.what == 1) {
            Toast.makeText(activity, R.string.video_no_data, Toast.LENGTH_SHORT).show();
            activity.loadingFinished();
        }
    }
}
