/*
 * Runs the settings screen feedback agent's user-info update as a Runnable.
 */
package com.zentavex.study.activity.personal;

class UpdateUserInfoTask implements Runnable {
	final SettingActivity activity;
	UpdateUserInfoTask(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.feedbackAgent.updateUserInfo();
	}
}
