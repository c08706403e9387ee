/*
 * Closes the VIP screen when its back view is clicked.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

/**
 * 会员界面的返回
 */
class MyVipBackListener implements View.OnClickListener {

    final MyVipActivity activity;

    MyVipBackListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
