/*
 * Handles the user detail fetched again after a payment. Only the VIP and coin parts are copied
 * onto the cached user, which is saved and republished, and then the payment result screen opens.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

/**
 * 支付后重新取得的用户信息：更新本地的会员期和酷币数，再打开支付结果界面
 */
class VipInfoCallback implements ResponseCallback<UserDetail> {

    final ChoosePayWay activity;

    VipInfoCallback(ChoosePayWay activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<UserDetail> response) {
        activity.loadingDialog.dismiss();
        // Read before the check; a reply that passes ResponseChecker but has no data still changes
        // nothing.
        UserDetail fresh = response.getData();
        if (ResponseChecker.checkData(activity, response) && fresh != null) {
            // The reply has no token, so only the VIP and coin parts replace the cached ones.
            UserDetail userDetail = activity.app.getUserDetail();
            userDetail.setVip(fresh.getVip());
            userDetail.setCoin(fresh.getCoin());
            // Saved under "userdetail" and also set on the app, so later reads from storage and
            // from memory agree.
            DataStore.saveData("userdetail", userDetail, activity);
            activity.app.setUserDetail(userDetail);
            // The result screen opens only after a successful refresh.
            activity.selelctPayResult();
        }
    }
}
