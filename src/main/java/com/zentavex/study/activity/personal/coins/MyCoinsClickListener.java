/*
 * Routes taps on MyCoinsActivity by view id: two ids open the purchase screen, one opens the mall,
 * and two select a page of recordViewPager.
 */
package com.zentavex.study.activity.personal.coins;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.personal.BuyZentavexActivity;
import com.zentavex.study.activity.personal.MallActivity;

/**
 * 我的酷币的点击：购买酷币（请求码1，返回后刷新余额）、酷币商城、两个记录页的标签
 */
class MyCoinsClickListener implements View.OnClickListener {

    final MyCoinsActivity activity;

    MyCoinsClickListener(MyCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycoins_top_head_layout:
            case R.id.pay_coins_tv:
                // Started for a result with request code 1, so MyCoinsActivity's onActivityResult
                // can tell this return apart from others.
                activity.startActivityForResult(new Intent(activity, BuyZentavexActivity.class), 1);
                break;
            case R.id.exchange_mall_tv:
                activity.startActivity(new Intent(activity, MallActivity.class));
                break;
            case R.id.consume_record_layout:
                // These indexes must follow the pager's page order: 0 for the consume records and
                // 1 for the pay records.
                activity.recordViewPager.setCurrentItem(0);
                break;
            case R.id.pay_record_layout:
                activity.recordViewPager.setCurrentItem(1);
                break;
        }
    }
}
