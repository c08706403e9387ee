/*
 * Finishes MyCoinsActivity on tap, so the user returns to the screen that opened it.
 */
package com.zentavex.study.activity.personal.coins;

import android.view.View;

/**
 * 我的酷币的返回
 */
class MyCoinsBackListener implements View.OnClickListener {

    final MyCoinsActivity activity;

    MyCoinsBackListener(MyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
