package com.zentavex.study.activity.student;

import android.view.View;

/**
 * Cancel click listener for the subject selection popup view.
 */
class AskEditCancelListener implements View.OnClickListener {

    final AskEditActivity activity;

    AskEditCancelListener(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subjectPopup.dismiss();
        activity.setBgDim_off();
    }
}
