/*
 * Applies a nickname change once the server accepts it. The callback is built with the nickname
 * that was sent, so the local copy matches the request.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.ReturnData;

/** On success the new nick goes into the session user and its saved copy, and the screen closes. */
class NicknameSaveCallback implements ResponseCallback<String> {
    final AlterNicknameActivity activity;
    final String newNickname;

    NicknameSaveCallback(AlterNicknameActivity activity, String newNickname) {
        this.activity = activity;
        this.newNickname = newNickname;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        // The server message is shown for every response, success or not.
        activity.showToast(returnData.getMsg());
        // Only code 200 counts as success. Any other code leaves the screen open with the old
        // nick.
        if (returnData.getCode() == 200) {
            activity.app.getCurrentUser().setNick(newNickname);
            // The whole user detail is saved under "userdetail", the same key the VIP coin
            // callback uses.
            DataStore.saveData("userdetail", activity.app.getUserDetail(), activity);
            activity.finish();
        }
    }
}
