/*
 * Pages OrderListActivity's orders by moving its shared pageIndex and calling taskGetOrderData
 * with a page size of 10; OrderListListener later sets hasMoreData, which gates the pull-up.
 */
package com.zentavex.study.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉重新取第1页，上拉取下一页（没有更多时提示）
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderListActivity activity;

    OrderRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.taskGetOrderData(activity.pageIndex, 10);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When hasMoreData is false, the page index stays put and OrderListHandler ends the
        // refresh, because no request will end it.
        if (activity.hasMoreData) {
            activity.pageIndex++;
            activity.taskGetOrderData(activity.pageIndex, 10);
        } else {
            activity.uiHandler.sendEmptyMessage(1);
        }
    }
}
