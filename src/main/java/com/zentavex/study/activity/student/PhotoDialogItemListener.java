/*
 * Maps the photo dialog's rows, built in showPhotoDialog as camera then gallery, to actions:
 * position 0 takes a photo and 1 opens the picker; any other position is ignored.
 */
package com.zentavex.study.activity.student;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.tools.widget.IListDialog;

class PhotoDialogItemListener implements IListDialog.OnItemClickListener {
	final AskEditActivity activity;

	PhotoDialogItemListener(AskEditActivity askEditActivity) {
		this.activity = askEditActivity;
	}

	@Override
	public void onItemClick(Dialog dialog, AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0) {
			activity.takePhoto();
		} else if (position == 1) {
			activity.pickImage();
		}
	}
}
