/*
 * Opens the dialler with the teacher's mobile number filled in, taken from the activity's user
 * when the click happens.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler on the teacher's phone.
 */
class PhoneClickListener implements View.OnClickListener {
    final TeacherDetailActivity activity;

    PhoneClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.user.getMobile())));
    }
}
