/*
 * Closes the personal setting screen's current dialog when the view it is attached to is clicked.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener {
	final PersonalSettingActivity activity;
	DismissDialogClickListener(PersonalSettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
