/*
 * Shows a loading dialog while a feedback submission runs, then dismisses it and reports the
 * outcome in a toast. The dialog is created in onStart, so onErrorResponse and onResponse rely on
 * onStart having run first.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

class FeedbackSubmitCallback implements ResponseCallback<String> {
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onStart(String requestUrl) {
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> feedback) {
        activity.loadingDialog.dismiss();
        // Only code 200 counts as success and clears the input box; any other code shows the
        // server's message instead.
        if (feedback.code == 200) {
           activity.showToast(activity.getString(R.string.submit_success));
           activity.contentInput.setText("");
        }else{
           activity.showToast(feedback.getMsg());
        }
    }
}
