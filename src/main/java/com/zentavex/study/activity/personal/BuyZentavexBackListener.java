/*
 * Closes the coin-purchase screen when its back control is tapped, returning to the screen that
 * opened it.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

/**
 * 购买酷币界面的返回
 */
class BuyZentavexBackListener implements View.OnClickListener {

    final BuyZentavexActivity activity;

    BuyZentavexBackListener(BuyZentavexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
