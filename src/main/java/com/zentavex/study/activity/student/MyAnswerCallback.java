/*
 * Handles the my-answer list request for a MyAnswerFragment, showing its loading dialog while the
 * request runs. Accepted results are added both to the fragment's list and to app's answer list.
 * This callback clears and fills the two lists together.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;

import java.util.List;

class MyAnswerCallback implements ResponseCallback<List<AskDetail>> {
    final MyAnswerFragment fragment;

    MyAnswerCallback(MyAnswerFragment f) {
        fragment = f;
    }

    @Override
    public void onStart(String url) {
        // The dialog is shown for every page, unlike AskListCallback, which shows a loading view
        // only for the first.
        fragment.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed on error as well as on success, so it does not outlast the
        // request.
        fragment.loadingDialog.dismiss();
        fragment.networkFrame.showLoadFail(0);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> response) {
        fragment.loadingDialog.dismiss();

        // A successful first-page response replaces the list, even an empty one; a failed one keeps
        // the list and the shared session list as they were.
        if (fragment.pageTime == 0 && response.isSuccess()) {
            fragment.askDetails.clear();
            fragment.app.getAnswerMyList().clear();
            fragment.adapter.notifyDataSetChanged();
        }

        if (ResponseChecker.checkData(fragment.getActivity(), response, fragment.networkFrame, fragment.pageTime)) {
            List<AskDetail> askDetails = response.getData();
            if (askDetails != null) {
                fragment.askDetails.addAll(askDetails);
                fragment.app.getAnswerMyList().addAll(askDetails);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.networkFrame.reset();
        }
        // Runs whether or not checkData accepts the response, so the pull indicator stops either
        // way.
        fragment.listView.onRefreshComplete();
    }
}
