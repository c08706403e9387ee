/*
 * Handles the reply to an auth-code request on the login screen. The loading dialog shows when the
 * request starts and hides on an error or a reply. A reply that passes ResponseChecker has its
 * data parsed as JSON, and the code found there is passed to LoginActivity.loginWithAuthCode.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

class AuthCodeCallback implements ResponseCallback<String> {

	final LoginActivity activity;

	AuthCodeCallback(LoginActivity activity) {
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
		if (ResponseChecker.checkData(activity.getBaseContext(), returnData)) {
			String jsonData = returnData.getData();
			JSONObject jsonObject = JSONObject.parseObject(jsonData);

			// The code field must hold a string, or the cast fails.
			String authCode = (String) jsonObject.get("code");

			LoginActivity.loginWithAuthCode(activity, authCode);
		}
	}
}
