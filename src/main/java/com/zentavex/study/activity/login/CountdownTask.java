/*
 * Runs one tick of the code countdown on FindPasswordActivity: each run lowers the shared
 * countdown, shows it, and reposts itself one second later.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.zentavex.iaskujuniormath.R;

class CountdownTask implements Runnable {

	final FindPasswordActivity activity;

	CountdownTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		if (activity.countdown >= 0) {
			String time = String.format(
					activity.getResources().getString(R.string.time),
					activity.countdown);
			activity.timeView.setText(time);
			new Handler().postDelayed(activity.countdownTask, 1000);
		} else {
			// Once the count drops below zero, the timer hides and the get-code view returns;
			// nothing is reposted, so the chain of ticks stops here.
			activity.timeView.setVisibility(View.GONE);
			activity.getCodeView.setVisibility(View.VISIBLE);
		}
	}
}
