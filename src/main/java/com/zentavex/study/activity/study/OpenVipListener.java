/*
 * Opens MyVipActivity for result with request code 2 and isCloseVIPRecharge set true; code 2 is
 * what VideoDetailActivity's result handling receives for this launch.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.personal.MyVipActivity;

/**
 * 播放控制条上的"开通VIP"：打开会员界面（请求码2），开通后直接返回
 */
class OpenVipListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    OpenVipListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyVipActivity.class);
        intent.putExtra("isCloseVIPRecharge", true);
        activity.startActivityForResult(intent, 2);
    }
}
