/*
 * Opens MallAddAccountActivity when the add-account layout is clicked, then runs the exit
 * animation and finishes the list screen.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;

class MallAddAccountClickListener implements View.OnClickListener{
    final MallAccountListActivity activity;
    MallAddAccountClickListener(MallAccountListActivity mallAccountListActivity) {
        this.activity =mallAccountListActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through to default and do nothing.
        switch (v.getId()) {

            case R.id.mall_addaccount_layout: {
                // 新增账户
                activity.startActivity(new Intent(activity, MallAddAccountActivity.class));
                activity.animateExit();
                activity.finish();
            }
            break;

            default:
                break;
        }
        
    }
}
