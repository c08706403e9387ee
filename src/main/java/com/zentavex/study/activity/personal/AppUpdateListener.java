/*
 * Reacts to the result of an update check for the settings screen: an available update opens the
 * update dialog, while the no-update and time-out results each show a short toast. Any other
 * status gets no feedback.
 */
package com.zentavex.study.activity.personal;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
	final SettingActivity activity;

	AppUpdateListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
			break;
		case 1: // has no update
			Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case 3: // time out
			Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
