/*
 * Callback of RushActivity's ask list request. It shows the loading dialog while the request runs,
 * then merges the returned page into activity.askDetails according to activity.timePoint, which
 * the caller sets before sending.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

import java.util.List;

/**
 * One page of open asks for RushActivity: time point 0 replaces the list, a later page is appended.
 */
class RushListCallback implements ResponseCallback<List<AskDetail>> {

    final RushActivity activity;

    RushListCallback(RushActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> response) {
        activity.loadingDialog.dismiss();
        // Cleared before the check, so a first page that fails it leaves an empty list rather than
        // the old rows.
        if (activity.timePoint == 0) {
            activity.askDetails.clear();
        }
        // Rows are appended only when checkData accepts the reply; the time point takes the slot
        // other callbacks fill with a page index.
        if (ResponseChecker.checkData(activity, response, activity.netFrameLayout, activity.timePoint)) {
            activity.askDetails.addAll(response.getData());
            activity.netFrameLayout.reset();
        }
        // Notified in every case, since the list may have been cleared above.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }
}
