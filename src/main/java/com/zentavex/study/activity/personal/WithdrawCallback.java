/*
 * Keeps the app's cached UserDetail in step after a withdrawal. Only the coin field is copied from
 * the reply, and the object is then saved through DataStore under the key "userdetail".
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

/** Shows the server's message; on success the reply's balance replaces the cached one and the screen closes. */
class WithdrawCallback implements ResponseCallback<UserDetail> {
    final MallWithdrawalsActivity activity;

    WithdrawCallback(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<UserDetail> returnData) {
        activity.showToast(returnData.getMsg());
        if (returnData.getCode() == 200) {
            UserDetail userDetail = activity.app.getUserDetail();
            userDetail.setCoin(returnData.getData().getCoin());
            // The updated object is saved before finish, so a later read of the stored
            // "userdetail" returns the new balance.
            DataStore.saveData("userdetail", userDetail, activity);
            activity.finish();
        }
    }
}
