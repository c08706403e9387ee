/*
 * Finishes the login that follows a successful registration. A reply passing ResponseChecker marks
 * the app as a logged-in, non-tourist user and hands the UserDetail to
 * SignInActivity.notifyLoginSuccess. An error or a reply dismisses the loading dialog.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

class SignInLoginCallback implements ResponseCallback<UserDetail> {

	final SignInActivity activity;

	SignInLoginCallback(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<UserDetail> returnData) {
		activity.loadingDialog.dismiss();
		if (ResponseChecker.checkData(activity.getBaseContext(), returnData)) {
			activity.app.setShareValues(PrefKeys.KEY_TOURIST_LOGIN, false);
			activity.app.setShareValues(PrefKeys.KEY_IS_LOGIN, true);

			UserDetail userDetail = returnData.getData();
			SignInActivity.notifyLoginSuccess(activity, userDetail);
		}
	}
}
