/*
 * Finishes MyAskAnswerActivity when tapped, so the user returns to whichever screen started it.
 */
package com.zentavex.study.activity.student;

import android.view.View;

/**
 * Title-bar back button of MyAskAnswerActivity.
 */
class MyAskBackListener implements View.OnClickListener {

    final MyAskAnswerActivity activity;

    MyAskBackListener(final MyAskAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
