/*
 * Opens MyVipActivity from MyCoinsActivity's title bar, leaving MyCoinsActivity on the back stack
 * for the return.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.personal.MyVipActivity;

/**
 * 标题栏的VIP图标：打开我的VIP
 */
class MyCoinsVipListener implements View.OnClickListener {

    final MyCoinsActivity activity;

    MyCoinsVipListener(MyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyVipActivity.class));
    }
}
