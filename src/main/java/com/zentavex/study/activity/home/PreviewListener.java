/*
 * Moves the lesson player to the previous lesson by posting SHOW_LESSON to PlayHandler, or toasts
 * that this is the first lesson.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

/**
 * 控制条"上一节"
 */
class PreviewListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    PreviewListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At position 0 nothing is posted, so the lesson index in arg1 never goes below 0.
        if (activity.currentPosition > 0) {
            activity.handler.obtainMessage(PlayHandler.SHOW_LESSON, activity.currentPosition - 1, 0).sendToTarget();
        } else {
            activity.showToast(activity.getString(R.string.lesson_first));
        }
    }
}
