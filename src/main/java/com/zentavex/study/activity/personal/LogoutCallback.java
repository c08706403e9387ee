package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

/** Once the server has ended the session, the local user is cleared and the logout button hidden. */
class LogoutCallback implements ResponseCallback<String> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        // The local user is cleared only after checkData accepts the response. A rejected or
        // failed logout keeps the user signed in on the device.
        if (ResponseChecker.checkData(activity, returnData)) {
            activity.clearLocalUserInfo();
            activity.updateLogoutButton();
        }
    }
}
