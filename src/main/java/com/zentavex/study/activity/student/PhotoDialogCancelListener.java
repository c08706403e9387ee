/*
 * Closes the photo source dialog when its cancel button is pressed and changes nothing else on the
 * screen.
 */
package com.zentavex.study.activity.student;

import android.content.DialogInterface;

class PhotoDialogCancelListener implements DialogInterface.OnClickListener {
	final AskEditActivity activity;

	PhotoDialogCancelListener(AskEditActivity askEditActivity) {
		this.activity = askEditActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
