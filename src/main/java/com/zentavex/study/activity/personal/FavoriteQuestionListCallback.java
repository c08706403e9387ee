/*
 * Applies the reply to a favourite question page request to FavoriteQuestionsFragment. It shares
 * the fragment's pageIndex, firstLoad flag, list and adapter with the fragment and its refresh
 * listener.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/** Page 1 replaces the favourite questions, later pages are appended. */
class FavoriteQuestionListCallback implements ResponseCallback<ArrayList<QuestionDetail>> {
    final FavoriteQuestionsFragment fragment;

    FavoriteQuestionListCallback(FavoriteQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String url) {
        // The full loading view appears only for the first request; later reloads rely on the
        // pull-to-refresh indicator.
        if (fragment.firstLoad) {
            fragment.netLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both outcomes end the pull gesture and hide the loading view, so the list never stays
        // stuck in a refreshing state.
        fragment.refreshView.onRefreshComplete();
        fragment.netLayout.dismissLoading();
        fragment.netLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> returnData) {
        fragment.refreshView.onRefreshComplete();
        fragment.netLayout.dismissLoading();
        // Cleared on any successful reply, so later resumes and pulls no longer show the loading
        // view.
        fragment.firstLoad = false;
        if (ResponseChecker.checkData(fragment.getActivity(), returnData, fragment.netLayout, fragment.pageIndex)) {
            // pageIndex is the page just requested, so 1 means a fresh load from a pull-down or a
            // resume.
            if (fragment.pageIndex == 1) {
                fragment.questions.clear();
            }
            fragment.questions.addAll(returnData.getData());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
