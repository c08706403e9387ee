/*
 * Handles the reply to the save-account request from MallAddAccountActivity. The server's message
 * is always shown as a toast, and on code 200 the account list screen is opened anew and the add
 * screen is closed.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

/** Shows the server's message; a saved account reopens the account list, which closed for this screen. */
class AccountSaveCallback implements ResponseCallback<String> {
    final MallAddAccountActivity activity;

    AccountSaveCallback(MallAddAccountActivity activity) {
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
        // Code 200 is the only success here; any other code keeps the add screen open so the input
        // can be corrected and sent again.
        if (returnData.getCode() == 200) {
            activity.startActivity(new Intent(activity, MallAccountListActivity.class));
            activity.finish();
        }
    }
}
