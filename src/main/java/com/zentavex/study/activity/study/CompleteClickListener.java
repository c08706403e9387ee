/*
 * Finishes the result screen with RESULT_OK, so the screen that started it sees success in its
 * activity result callback.
 */
package com.zentavex.study.activity.study;

import android.app.Activity;
import android.view.View;

/**
 * 支付结果界面的"完成"：把成功结果交回给支付方式界面
 */
class CompleteClickListener implements View.OnClickListener {

    final PayResultActivity activity;

    CompleteClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
