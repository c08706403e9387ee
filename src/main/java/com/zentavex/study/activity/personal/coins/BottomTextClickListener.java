/*
 * Opens BuyZentavexActivity on top of CoinsExpositoryActivity. The explanation screen stays on the
 * back stack, so going back returns to it.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.personal.BuyZentavexActivity;

/**
 * 酷币说明页底部的"购买酷币"
 */
class BottomTextClickListener implements View.OnClickListener {

    final CoinsExpositoryActivity activity;

    BottomTextClickListener(CoinsExpositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BuyZentavexActivity.class));
    }
}
