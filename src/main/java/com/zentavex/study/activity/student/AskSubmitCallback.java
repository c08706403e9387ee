/*
 * Handles the reply to submitting a new ask from AskEditActivity. While the request runs, the send
 * button is disabled and the loading dialog is shown. A network error closes the dialog, enables
 * the button again and restores previousText, the content captured when the callback was built.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

/**
 * Ask submit callback.
 */
class AskSubmitCallback implements
            ResponseCallback<AskDetail> {

    final AskEditActivity activity;
    final String previousText;

    AskSubmitCallback(final AskEditActivity activity,
            final String previousText) {
        super();
        this.activity = activity;
        this.previousText = previousText;
    }

    @Override
    public void onStart(String tag) {
        activity.sendButton.setEnabled(false);
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.sendButton.setEnabled(true);
        activity.contentEdit.setText(previousText);
    }

    @Override
    public void onResponse(ReturnData<AskDetail> response) {
        activity.sendButton.setEnabled(true);
        if (response.isSuccess()) {
            // On success, it opens AskEditTwoActivity with the created ask, the location and the
            // chosen grade and subject, then finishes the editor.
            Intent intent = new Intent(activity, AskEditTwoActivity.class);
            intent.putExtra("ask", response.getData());
            intent.putExtra("province", activity.myLocation.getProvince());
            intent.putExtra("city", activity.myLocation.getCity());
            // Each extra is the wheel index plus one, so gradeIndex 2 is sent as kgrade_id 3.
            intent.putExtra("kgrade_id", activity.gradeIndex + 1);
            intent.putExtra("ksubject_id", activity.subjectIndex + 1);
            activity.startActivity(intent);
            activity.loadingDialog.dismiss();
            activity.finish();
        } else {
            // On a failed reply, the typed text stays and the server message is shown. The button
            // is already enabled again for a retry.
            activity.loadingDialog.dismiss();
            activity.showToast(response.msg);
        }
    }
}
