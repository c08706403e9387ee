/*
 * On confirm, it closes the popup, restores the background and copies the positions of the grade
 * wheel (child 0) and subject wheel (child 1) into the activity's indices.
 */
package com.zentavex.study.activity.student;

import android.view.View;

/**
 * Confirm click listener for the subject selection popup view.
 */
class AskEditWheelConfirmListener implements View.OnClickListener {

    final AskEditActivity activity;

    AskEditWheelConfirmListener(final AskEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subjectPopup.dismiss();
        activity.setBgDim_off();
        activity.gradeIndex = activity.chooseView.getChild(0)
                .getCurrentItem();
        activity.subjectIndex = activity.chooseView.getChild(1)
                .getCurrentItem();
        // The label is built from the arrays at those indices, e.g. gradeNames[1] + "/" +
        // subjectNames[0]. subjectNames must match the subject wheel currently shown.
        activity.subjectView.setText(activity.gradeNames[activity.gradeIndex]
                + "/" + activity.subjectNames[activity.subjectIndex]);
    }
}
