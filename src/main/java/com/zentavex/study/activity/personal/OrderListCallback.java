/*
 * Handles one page of coin records for TaskActivity, using its page field. Only page 1 shows
 * loading and failure states in the net layout. A successful reply appends the rows and advances
 * page. Other outcomes end the refresh or, on a later page that returns code 200 but fails the
 * check, post message 1 to the handler.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * One page of coin records: rows are appended and the next page becomes current; an empty later
 * page tells the user there is no more.
 */
class OrderListCallback implements ResponseCallback<ArrayList<OrderDetail>> {
    final TaskActivity activity;

    OrderListCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        // Later pages rely on the pull indicator rather than the full loading view.
        if (activity.page == 1) {
            activity.netLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netLayout.dismissLoading();
        if (activity.page == 1) {
            // Only a first-page failure replaces the content with the failure view; rows from
            // earlier pages stay visible.
            activity.netLayout.showLoadFail(0);
        }
        activity.loadingFinished();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<OrderDetail>> returnData) {
        activity.netLayout.dismissLoading();
        // The page is passed in so the checker can treat first and later pages differently.
        if (ResponseChecker.checkData(activity, returnData, activity.netLayout, activity.page)) {
            activity.addOrders(returnData.getData());
            // The page advances only after rows are added, so a failed page is requested again on
            // the next pull.
            activity.page++;
            activity.loadingFinished();
        } else if (activity.page > 1 && returnData.getCode() == 200) {
            // Example: page 3 returns code 200 but fails the check, so message 1 is posted instead
            // of calling loadingFinished here.
            activity.handler.sendEmptyMessage(1);
        } else {
            // Any other failure just stops the pull indicator.
            activity.loadingFinished();
        }
    }
}
