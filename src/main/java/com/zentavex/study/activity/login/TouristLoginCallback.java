/*
 * Handles the server reply to a tourist login started by LoginActivity. The loading dialog is
 * dismissed on every outcome. A reply that passes ResponseChecker sets the tourist flag in shared
 * preferences, hands the user record to LoginActivity.onLoginSuccess, and then leaves the login
 * screen in the way the activity's fromSource selects.
 */
package com.zentavex.study.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

class TouristLoginCallback implements ResponseCallback<UserDetail> {

	final LoginActivity activity;

	TouristLoginCallback(LoginActivity activity) {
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
		// Only a reply that passes the check changes state; otherwise the login screen stays open
		// as it is.
		if (ResponseChecker.checkData(activity.getBaseContext(), returnData)) {
			activity.app.setShareValues(PrefKeys.KEY_TOURIST_LOGIN, true);
			LoginActivity.onLoginSuccess(activity, returnData.getData());
			// fromSource 1 and 2 both open MainActivity; any other value returns RESULT_OK to the
			// caller instead, and the screen closes in every case.
			if (activity.fromSource == 1) {
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else if (activity.fromSource == 2) {
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else {
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
		}
	}
}
