/*
 * Moves the lesson player to the next lesson by posting SHOW_LESSON to PlayHandler, or toasts that
 * this is the last lesson.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

/**
 * 控制条"下一节"
 */
class NextListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    NextListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 5 lessons, position 3 moves to 4, while at position 4 the toast shows.
        if (activity.currentPosition + 1 < activity.details.size()) {
            activity.handler.obtainMessage(PlayHandler.SHOW_LESSON, activity.currentPosition + 1, 0).sendToTarget();
        } else {
            activity.showToast(activity.getString(R.string.lesson_last));
        }
    }
}
