/*
 * Opens RushActivity's subject popup when the view it is attached to is clicked.
 */
package com.zentavex.study.activity.home;

import android.view.View;

class SubjectSelectListener implements View.OnClickListener {

    final RushActivity activity;

    SubjectSelectListener(RushActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.showSubjectPopup();
    }
}
