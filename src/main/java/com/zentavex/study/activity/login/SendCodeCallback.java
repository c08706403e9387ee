/*
 * Handles the reply to a request for a password-reset code. On code 200 it confirms the send,
 * shows the masked bound phone number and starts the 60-second countdown that CountdownTask
 * continues. On any other code it shows the server's message.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

class SendCodeCallback implements ResponseCallback<String> {

	final FindPasswordActivity activity;

	SendCodeCallback(FindPasswordActivity activity) {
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
		if (returnData.getCode() == 200) {
			activity.showToast(activity.getResources().getString(
					R.string.code_send_ok));

			String str = JSONObject.parseObject(returnData.getData())
					.getString("phone");
			if (str != null && str.length() > 0) {
				// Keeps the first three characters and everything from index 7 on, so 12345678901
				// becomes 123****8901; the number needs at least seven characters.
				str = str.substring(0, 3) + "****" + str.substring(7);
				activity.phoneView.setText(str);
			} else {
				activity.phoneView.setText(activity.getResources().getString(
						R.string.user_nubinding_phone));
			}

			// 60 is shown at once; CountdownTask then ticks down to 0, and on the tick after that
			// it restores the get-code view.
			activity.countdown = 60;
			activity.timeView.setVisibility(View.VISIBLE);
			activity.getCodeView.setVisibility(View.GONE);
			String time = String.format(
					activity.getResources().getString(R.string.time),
					activity.countdown);
			activity.timeView.setText(time);
			new Handler().postDelayed(activity.countdownTask, 1000);
		} else {
			activity.showToast(returnData.getMsg());
		}
	}
}
