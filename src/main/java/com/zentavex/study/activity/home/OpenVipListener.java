/*
 * Starts MyVipActivity from the lesson player for a result, with the isCloseVIPRecharge extra set
 * to true.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.personal.MyVipActivity;

/**
 * 控制条"开通VIP"：打开会员界面（请求码2），开通后直接返回
 */
class OpenVipListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    OpenVipListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyVipActivity.class);
        intent.putExtra("isCloseVIPRecharge", true);
        // Request code 2 lets the player tell this result apart from the lesson list's code 1.
        activity.startActivityForResult(intent, 2);
    }
}
