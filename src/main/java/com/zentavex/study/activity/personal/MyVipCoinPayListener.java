/*
 * Handles the coin VIP purchase. onStart shows the loading dialog. onResponse dismisses it and,
 * when the returned user data is valid, copies the new vip and coin values into the cached user
 * detail and persists it. It then either closes with RESULT_OK or refreshes the VIP view,
 * depending on closeOnRecharge.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

/**
 * 酷币开通会员的结果：服务器扣费成功后更新本地的会员期和余额；从播放界面来的直接关闭返回成功
 */
class MyVipCoinPayListener implements ResponseCallback<UserDetail> {

    final MyVipActivity activity;

    MyVipCoinPayListener(MyVipActivity activity) {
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
        // The data is read before the check but only used once the check and the null test pass.
        UserDetail fresh = response.getData();
        if (ResponseChecker.checkData(activity, response) && fresh != null) {
            UserDetail userDetail = activity.app.getUserDetail();
            // Only vip and coin are taken from the reply; every other field of the cached user
            // detail is kept.
            userDetail.setVip(fresh.getVip());
            userDetail.setCoin(fresh.getCoin());
            // Saved under the same "userdetail" key that NicknameSaveCallback writes.
            DataStore.saveData("userdetail", userDetail, activity);
            activity.app.setUserDetail(userDetail);
            activity.showToast(response.getMsg());
            // When true, the caller gets RESULT_OK and this screen closes. Otherwise it stays open
            // and redraws its VIP status.
            if (activity.closeOnRecharge) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.refreshVipStatus();
            }
        }
    }
}
