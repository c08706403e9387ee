/*
 * Fills the coin-package list from the server reply and picks a default package, so vipConfig is
 * set before the user taps anything.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VipConfigDetail;

import java.util.ArrayList;

/**
 * 酷币套餐列表：填进界面的同一个列表，并选中适配器当前的那一行（开始时是第2行）
 */
class BuyZentavexMealsListener implements ResponseCallback<ArrayList<VipConfigDetail>> {

    final BuyZentavexActivity activity;

    BuyZentavexMealsListener(BuyZentavexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<VipConfigDetail>> response) {
        ArrayList<VipConfigDetail> meals = response.getData();
        // An empty or missing list leaves the current items and selection untouched.
        if (ResponseChecker.checkData(activity, response) && meals != null && !meals.isEmpty()) {
            activity.mealItems.clear();
            activity.mealItems.addAll(meals);
            // Defaults to the second package; with a single package, min(1, 0) gives row 0, so a
            // one-item list still gets a valid selection.
            int position = Math.min(1, meals.size() - 1);
            activity.vipConfig = meals.get(position);
            activity.mealAdapter.setCurrentPosition(position);
        }
    }
}
