/*
 * Stores the tapped package in the activity's vipConfig, which the order step later sends on to
 * ChoosePayWay, and moves the adapter's highlight to that row.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.VipConfigDetail;

/**
 * 选中一个酷币套餐
 */
class BuyZentavexMealItemListener implements AdapterView.OnItemClickListener {

    final BuyZentavexActivity activity;

    BuyZentavexMealItemListener(BuyZentavexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.vipConfig = (VipConfigDetail) activity.mealItems.get(position);
        activity.mealAdapter.setCurrentPosition(position);
    }
}
