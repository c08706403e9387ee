/*
 * Uploads the chosen avatar file with the user's id and token in one POST and parses the JSON
 * reply. It then hands the reply to the activity's handler, so the UI work happens in
 * AvatarUploadHandler, not here. Because sendPostWithFile returns only after the reply, run()
 * holds its thread for the whole upload.
 */
package com.zentavex.study.activity.personal;

import android.os.Message;

import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.helper.JsonParser;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

class AvatarUploadTask implements Runnable {
	final PersonalSettingActivity activity;
	AvatarUploadTask(PersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		IdentityHashMap<String, File> fileParams = new IdentityHashMap<String, File>();
		Map<String, String> stringParams = new HashMap<String, String>();
		// Concatenating with "" turns the int uid into its decimal string, e.g. 42 becomes "42".
		stringParams.put(ParamKeys.PARAM_UID, activity.app.getShareIntValues(PrefKeys.KEY_UID) + "");
		stringParams.put(ParamKeys.PARAM_TOKEN, activity.app.getToken().getToken());
		fileParams.put("avatar", activity.avatarFile);
		String json = RequestHelper.sendPostWithFile(ApiUrls.USER_SAVE_URL, stringParams, null, fileParams);
		ReturnData<UserDetail> returnData = JsonParser.parseJson(json, new AvatarUploadTypeRef(this).getType());
		// obtainMessage reuses a pooled Message targeted at the handler; sendMessage queues it for
		// handleMessage on the handler's thread.
		Message msg = activity.handler.obtainMessage();
		msg.obj = returnData;
		activity.handler.sendMessage(msg);

	}
}
