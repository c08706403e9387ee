/*
 * Reacts to the password request's reply through ReturnData's code and msg; the start and error
 * hooks are left empty.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

/** Shows the server's message; a changed password closes the screen. */
class PasswordResetCallback implements ResponseCallback<String> {
    final AlterPasswordActivity activity;

    PasswordResetCallback(AlterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        activity.showToast(returnData.getMsg());
        // Only code 200 closes the screen. For any other code the screen stays open with its
        // input, and the toast above is the only feedback.
        if (returnData.getCode() == 200) {
            activity.finish();
        }
    }
}
