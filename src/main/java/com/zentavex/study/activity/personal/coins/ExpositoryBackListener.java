/*
 * Closes CoinsExpositoryActivity when its back control is tapped, returning to the previous
 * screen.
 */
package com.zentavex.study.activity.personal.coins;

import android.view.View;

/**
 * 酷币说明的返回
 */
class ExpositoryBackListener implements View.OnClickListener {

    final CoinsExpositoryActivity activity;

    ExpositoryBackListener(CoinsExpositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
