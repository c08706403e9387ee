package com.zentavex.study.activity.student;

import android.view.View;

/**
 * Title-bar filter button of MyAskAnswerActivity: opens the all / (un)accepted popup.
 */
class MyAskFilterListener implements View.OnClickListener {

    final MyAskAnswerActivity activity;

    MyAskFilterListener(final MyAskAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only opens the popup; choosing a filter happens inside it.
        activity.showPopup();
    }
}
