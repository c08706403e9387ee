/*
 * Handles the send button and logs an analytics event on each press. Users who are not logged in,
 * according to the KEY_IS_LOGIN preference, are sent to LoginActivity. A toast appears when there
 * is neither text nor an image. Otherwise it calls submitAsk, which also rejects text made only of
 * spaces.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.helper.AnalyticsHelper;

class AskSendClickListener implements View.OnClickListener {
	final AskEditActivity activity;

	AskSendClickListener(AskEditActivity askEditActivity) {
		this.activity = askEditActivity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.onEvent(activity, "event_answer_question_ask_question_send");
		if (!activity.app
				.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			if (activity.contentEdit.getText().toString().length() <= 0
					&& !activity.hasImage) {
				activity.showToast(activity.getResources().getString(R.string.ask_send_data_no));
			} else {
				activity.submitAsk();
			}
		}
	}
}
