package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

/**
 * Ask invite string callback.
 */
class AskStringCallback implements
        ResponseCallback<String> {

    final AskEditTwoActivity activity;

    AskStringCallback(final AskEditTwoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.inviteButton.setEnabled(false);
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.inviteButton.setEnabled(true);
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        // The invite button is enabled again whatever the result; on success the three ask lists
        // are flagged for reload before the activity finishes.
        activity.inviteButton.setEnabled(true);
        if (response.isSuccess()) {
            activity.app.setRefreshAllAskDetail(true);
            activity.app.setRefreshMyAskDetail(true);
            activity.app.setRefreshMyAnswerDetail(true);
            activity.loadingDialog.dismiss();
            activity.finish();
        } else {
            // On failure the server message is shown; the button enabled above allows a retry.
            activity.loadingDialog.dismiss();
            activity.showToast(response.msg);
        }
    }
}
