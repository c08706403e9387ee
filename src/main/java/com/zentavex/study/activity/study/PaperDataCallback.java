/*
 * Paper list request handler sharing page, isFirstLoad, papers and the adapter with PaperActivity;
 * the full-screen loading shows only before the first reply, and each reply or error stops the
 * refresh spinner.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * Applies a page of papers: page 1 replaces the list, later pages append; a failed later page
 * rolls the page counter back.
 */
class PaperDataCallback implements ResponseCallback<ArrayList<PaperDetail>> {
    final PaperActivity activity;

    PaperDataCallback(PaperActivity activity) {
        this.activity = activity;
    }

    public void onStart(String tag) {
        if (activity.isFirstLoad) {
            activity.netFrameLayout.showLoading();
        }
    }

    public void onErrorResponse(VolleyError error) {
        activity.paperListView.onRefreshComplete();
        activity.netFrameLayout.dismissLoading();
        if (activity.page == 1) {
            activity.netFrameLayout.showLoadFail(0);
        } else {
            // The page was raised before the request, so stepping back lets the next pull retry
            // it: page 3 fails, page becomes 2, and the next pull asks for 3 again.
            activity.page--;
        }
    }

    public void onResponse(ReturnData<ArrayList<PaperDetail>> data) {
        activity.paperListView.onRefreshComplete();
        activity.netFrameLayout.dismissLoading();
        activity.isFirstLoad = false;
        if (activity.page == 1) {
            // Clearing happens before the check, so a failed page-1 reply leaves an empty list.
            activity.papers.clear();
        }
        if (ResponseChecker.checkData(activity, data, activity.netFrameLayout, activity.page)) {
            activity.papers.addAll(data.getData());
        }
        activity.paperAdapter.notifyDataSetChanged();
    }
}
