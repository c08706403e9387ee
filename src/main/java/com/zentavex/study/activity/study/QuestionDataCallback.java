/*
 * Question list request handler sharing pageNo, isFirstLoad, questions and the adapter with
 * PaperQuestionsActivity; full-screen loading shows only before the first reply, and each reply or
 * error stops the refresh spinner.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * Applies a page of the paper's questions: page 1 replaces the list, later pages append; a failed
 * later page rolls the page number back.
 */
class QuestionDataCallback implements ResponseCallback<ArrayList<QuestionDetail>> {
    final PaperQuestionsActivity activity;

    QuestionDataCallback(PaperQuestionsActivity activity) {
        this.activity = activity;
    }

    public void onStart(String tag) {
        if (activity.isFirstLoad) {
            activity.netFrameLayout.showLoading();
        }
    }

    public void onErrorResponse(VolleyError error) {
        activity.questionListView.onRefreshComplete();
        activity.netFrameLayout.dismissLoading();
        if (activity.pageNo == 1) {
            // A failed first page shows the load-fail view, since there is no list to fall back
            // on.
            activity.netFrameLayout.showLoadFail(0);
        } else {
            // pageNo was raised before the request, so it is stepped back for a retry: page 4
            // fails, pageNo becomes 3, and the next pull asks for 4 again.
            activity.pageNo--;
        }
    }

    public void onResponse(ReturnData<ArrayList<QuestionDetail>> data) {
        activity.questionListView.onRefreshComplete();
        activity.netFrameLayout.dismissLoading();
        activity.isFirstLoad = false;
        if (activity.pageNo == 1) {
            activity.questions.clear();
        }
        if (ResponseChecker.checkData(activity, data, activity.netFrameLayout, activity.pageNo)) {
            activity.questions.addAll(data.getData());
        }
        activity.questionAdapter.notifyDataSetChanged();
    }
}
