/*
 * Handles one page of the selected knowledge point's questions for the video player screen.
 * onStart shows the full-screen loading only for page 1, so later pages load behind the list's own
 * refresh indicator. An error and a response both dismiss the loading and end the pull-to-refresh.
 * When ResponseChecker accepts a response, the total is stored and the page is handed to the
 * activity.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * One page of the knowledge point's questions with video for the player screen.
 */
class KnowledgeResponseCallback implements ResponseCallback<ArrayList<QuestionDetail>> {

    final HomeVideoTreePlayActivity activity;

    KnowledgeResponseCallback(HomeVideoTreePlayActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
        if (activity.pageNum == 1) {
            activity.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error must end the pull-to-refresh as well, or the list would stay in its refreshing
        // state.
        activity.netFrameLayout.dismissLoading();
        activity.questionListView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        activity.netFrameLayout.dismissLoading();
        activity.questionListView.onRefreshComplete();
        if (ResponseChecker.checkData(activity, response, activity.netFrameLayout, activity.pageNum)) {
            // onQuestionsLoaded shows the total on the tab.
            activity.totalCount = response.getTotal();
            activity.onQuestionsLoaded(response.getData());
        }
    }
}
