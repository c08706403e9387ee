/*
 * On a plan row click, stores the plan and its coin price in the VIP activity and moves the
 * adapter's highlight to that row.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VipConfigDetail;

/**
 * 选中一个会员套餐；coinBalance 记下它的酷币价，酷币支付时和余额比较
 */
class MyVipMealItemListener implements AdapterView.OnItemClickListener {

    final MyVipActivity activity;

    MyVipMealItemListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes mealItems directly, with no header offset.
        activity.vipConfig = (VipConfigDetail) activity.mealItems.get(position);
        // A price string "30" becomes 30.0f. A string that is not a number throws
        // NumberFormatException.
        activity.coinBalance = Float.parseFloat(activity.vipConfig.getVipConfig().getCoins());
        activity.mealAdapter.setCurrentPosition(position);
    }
}
