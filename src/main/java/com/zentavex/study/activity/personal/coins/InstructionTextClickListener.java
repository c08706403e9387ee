/*
 * Starts BuyZentavexActivity from the explanation screen. BottomTextClickListener opens the same
 * screen, so both entry points lead to one purchase screen.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.personal.BuyZentavexActivity;

/**
 * 酷币说明列表上方的提示：去购买酷币
 */
class InstructionTextClickListener implements View.OnClickListener {

    final CoinsExpositoryActivity activity;

    InstructionTextClickListener(CoinsExpositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BuyZentavexActivity.class));
    }
}
