package com.zentavex.study.activity.personal;

import android.view.View;

/** The title bar's save button: checks the three inputs and sends the change. */
class AlterPasswordClickListener implements View.OnClickListener {
    final AlterPasswordActivity activity;

    AlterPasswordClickListener(AlterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the tap; the checks and the request live in submitPasswordChange.
        activity.submitPasswordChange();
    }
}
