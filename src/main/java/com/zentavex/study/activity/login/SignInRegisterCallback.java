/*
 * Handles the registration reply: code 200 goes straight on to loginWithPassword with the
 * activity's stored username and password. Any other code dismisses the dialog and shows the
 * server's message.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

class SignInRegisterCallback implements ResponseCallback<String> {

	final SignInActivity activity;

	SignInRegisterCallback(SignInActivity activity) {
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
		// The dialog is not dismissed on success, so it stays up through the login request that
		// follows.
		if (returnData.getCode() == 200) {
			activity.loginWithPassword(activity.username, activity.password);
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast(returnData.getMsg());
		}
	}
}
