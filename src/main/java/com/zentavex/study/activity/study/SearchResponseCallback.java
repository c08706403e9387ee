/*
 * Handles the search request's lifecycle for SearchResultFragment. onStart shows the loading view
 * only before the first reply. onResponse stops the refresh spinner, checks the reply through
 * ResponseChecker, then replaces the question list on page one or extends it on later pages, and
 * refreshes the adapter. The fragment's pageIndex tells which page arrived. The totalCount and
 * dataLoaded written here are read by the refresh and touch listeners.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class SearchResponseCallback implements ResponseCallback<ArrayList<QuestionDetail>> {
    final SearchResultFragment fragment;

    SearchResponseCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failure always shows the full-screen failure view, whatever page was being loaded, and
     * undoes a pull-up's page increment so the next pull asks for the same page.
     */
    public void onErrorResponse(VolleyError error) {
        fragment.frameLayout.dismissLoading();
        fragment.frameLayout.showLoadFail(0);
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
    }

    public void onResponse(ReturnData<ArrayList<QuestionDetail>> data) {
        fragment.listView.onRefreshComplete();
        fragment.frameLayout.dismissLoading();
        // Cleared on any reply, even one that fails the check, so later loads no longer show the
        // full-screen loading view.
        fragment.isFirstLoad = false;
        if (ResponseChecker.checkData(fragment.getActivity(), data,
                fragment.frameLayout, fragment.pageIndex)) {
            fragment.totalCount = data.getTotal();
            // Page one replaces the list, so a pull-down refresh does not append duplicates of
            // what is already shown.
            if (fragment.pageIndex == 1) {
                fragment.questions.clear();
            }

            // A reply with null data leaves the list as it was, but the adapter is still notified.
            if (data.getData() != null) {
                fragment.questions.addAll(data.getData());
            }

            fragment.adapter.notifyDataSetChanged();
            // Lets SearchTouchListener stop swallowing move events.
            fragment.dataLoaded = true;
        }
    }

    public void onStart(String tag) {
        if (fragment.isFirstLoad) {
            fragment.frameLayout.showLoading();
        }
    }
}
