/*
 * Handles the reset-password reply on FindPasswordActivity: the loading dialog spans the request,
 * and the server's message is shown whatever the code.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

class ResetPasswordCallback implements ResponseCallback<String> {

	final FindPasswordActivity activity;

	ResetPasswordCallback(FindPasswordActivity activity) {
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
		activity.showToast(returnData.getMsg());
		// Only code 200 closes the screen; on any other code the user stays on it to correct the
		// input.
		if (returnData.getCode() == 200) {
			activity.finish();
		}
	}
}
