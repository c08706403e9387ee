/*
 * Fills OrderListActivity's shared orders list from each page reply and keeps its hasMoreData flag
 * current, which OrderRefreshListener reads before it asks for another page.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * 课程订单一页：第1页替换列表，其余追加；total 决定还能否上拉
 */
class OrderListListener implements ResponseCallback<ArrayList<CourseOrderDetail>> {

    final OrderListActivity activity;

    OrderListListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        // The full-screen loader appears only for the first load; once rows are shown, they are
        // not covered again.
        if (activity.orders.isEmpty()) {
            activity.networkLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<CourseOrderDetail>> response) {
        // Refresh ends before the data check, so the spinner stops even when the reply is rejected
        // or empty.
        activity.orderListView.onRefreshComplete();
        activity.networkLayout.dismissLoading();
        if (ResponseChecker.checkData(activity, response, activity.networkLayout, activity.pageIndex)) {
            if (activity.pageIndex == 1) {
                activity.orders.clear();
            }
            activity.orders.addAll(response.getData());
            // Example with a total of 23: after page 2 the list holds 20, and 23 > 20 keeps paging
            // on; page 3 adds 3, making 23, so the flag turns false.
            activity.hasMoreData = response.getTotal() > activity.orders.size();
            activity.orderAdapter.notifyDataSetChanged();
        }
    }
}
