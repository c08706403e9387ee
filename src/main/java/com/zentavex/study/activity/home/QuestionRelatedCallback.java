/*
 * Handles each page request of QuestionRelatedFragment. It toggles the loading view and pull-up
 * indicator, appends accepted rows to the fragment's questions list, and reports to the activity
 * through QuestionListCallback. The fragment's pageIndex, raised before each further
 * loadQuestions, decides whether a reply is the first page.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

/**
 * One page of the knowledge point's questions. The first page selects its first question (with
 * none, the activity shows its no-video prompt); later pages only update the list and total.
 */
class QuestionRelatedCallback implements ResponseCallback<ArrayList<QuestionDetail>> {

    final QuestionRelatedFragment fragment;

    QuestionRelatedCallback(QuestionRelatedFragment f) {
        fragment = f;
    }

    @Override
    public void onStart(String url) {
        // Only the first page shows the full loading view; later pages show just the pull-up
        // indicator.
        if (fragment.pageIndex == 1) {
            fragment.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.netFrameLayout.dismissLoading();
        // Resets the pull-up indicator on failure as well.
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        fragment.netFrameLayout.dismissLoading();
        fragment.listView.onRefreshComplete();
        // The page index goes along to checkData, and rows are appended only when it returns true.
        if (ResponseChecker.checkData(fragment.getActivity(), response, fragment.netFrameLayout, fragment.pageIndex)) {
            fragment.questions.addAll(response.getData());
            fragment.adapter.notifyDataSetChanged();
        }
        // The total and the selection depend on isSuccess, not on checkData, so they run even when
        // checkData rejects the rows.
        if (response.isSuccess()) {
            fragment.totalCount = response.getTotal();
            // A later page passes the current position unchanged and false, where selectItem
            // passes true.
            if (fragment.pageIndex == 1) {
                fragment.selectItem(0);
            } else {
                ((QuestionListCallback) fragment.getActivity()).onCallback(fragment.questions,
                        fragment.currentPosition, fragment.totalCount, false);
            }
        }
    }
}
