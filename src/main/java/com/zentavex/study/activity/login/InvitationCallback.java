/*
 * Request callback for InvitationActivity. The loading dialog is shown while the request runs and
 * dismissed on either outcome, and finishWithSuccess is called only when checkData accepts the
 * reply.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

class InvitationCallback implements ResponseCallback<String> {

    final InvitationActivity activity;

    InvitationCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        activity.loadingDialog.dismiss();
        // This checkData form takes no network frame or page, and gets the base context rather
        // than the activity.
        if (ResponseChecker.checkData(activity.getBaseContext(), returnData)) {
            activity.finishWithSuccess();
        }
    }
}
