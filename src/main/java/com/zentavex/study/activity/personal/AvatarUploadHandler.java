/*
 * Runs on the thread whose looper created it and receives the reply that AvatarUploadTask posts as
 * msg.obj. On code 200 it recycles the old local bitmap and points the current user at the
 * returned avatar URL. It then reloads the avatar view and saves the user detail. Any other code
 * shows the failure toast.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;

class AvatarUploadHandler extends Handler {
	final PersonalSettingActivity activity;
	AvatarUploadHandler(PersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		ReturnData<UserDetail> returnData = (ReturnData<UserDetail>) msg.obj;
		if(returnData.code == 200){
			activity.showToast(activity.getString(R.string.personal_avatar_upload_success));
			if (activity.avatarBitmap != null && !activity.avatarBitmap.isRecycled()) {
				activity.avatarBitmap.recycle();
			}
			User user = activity.app.getCurrentUser();
			user.setAvatar(returnData.getData().getUser().getAvatar());
			activity.imageLoader.displayImage(user.getAvatar(), activity.avatarView);
			// 保存到本地
			DataStore.saveData("userdetail",activity.app.getUserDetail(), activity);
		} else {
			activity.showToast(activity.getString(R.string.personal_avatar_upload_fail)); 
		}
	}
}
