package com.zentavex.study.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * "OK" of StudentScheduleActivity: hands the chosen grade, subject and state back under the extras
 * the screen was opened with.
 */
class ScheduleConfirmListener implements View.OnClickListener {

    final StudentScheduleActivity activity;

    ScheduleConfirmListener(final StudentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent, so only these three extras reach the caller.
        Intent data = new Intent();
        data.putExtra(StudentScheduleActivity.GRADE_ID_EXTRA, activity.gradeId);
        data.putExtra(StudentScheduleActivity.SUBJECT_ID_EXTRA, activity.subjectId);
        data.putExtra(StudentScheduleActivity.STATE_ID_EXTRA, activity.stateId);
        // All three extras are sent every time, including values the user never changed.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
