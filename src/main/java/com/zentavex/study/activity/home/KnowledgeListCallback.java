/*
 * Handles the video list request. It shows the loading view on start and closes the pull indicator
 * on every outcome. On error it shows the load-fail state; once ResponseChecker accepts the data,
 * it resets the loading view and appends the items through addKnowledge.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class KnowledgeListCallback implements
        ResponseCallback<ArrayList<KnowledgeDetail>> {

    final HomeTabFragment fragment;

    KnowledgeListCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
        fragment.loadingLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.videoListView.onRefreshComplete();
        fragment.loadingLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> rd) {
        // Closed before the check, so a rejected response does not leave the indicator open.
        fragment.videoListView.onRefreshComplete();
        if (ResponseChecker.checkData(fragment.getActivity(), rd,
                fragment.loadingLayout, 1)) {
            fragment.loadingLayout.reset();
            fragment.addKnowledge(rd);
        }
    }

}
