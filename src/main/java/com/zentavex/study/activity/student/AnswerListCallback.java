/*
 * Handles the answer-list request for AskDetailActivity. onStart shows the loading dialog, and
 * both the error and response paths dismiss it and end the pull-to-refresh. On a response, the
 * activity's lastRequestTime (0 for a first page) decides whether the list is cleared first.
 * ResponseChecker.checkData, given that cursor and the network frame, decides whether answers are
 * appended and the total updated.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.helper.ResponseChecker;

import java.util.List;

class AnswerListCallback implements ResponseCallback<List<AnswerDetail>>{

    final AskDetailActivity owner;

    AnswerListCallback(AskDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String url) {
        owner.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.answerList.onRefreshComplete();
        // An error leaves the loaded answers in place and only switches the network frame to its
        // failure view.
        owner.networkFrame.showLoadFail(0);
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<List<AnswerDetail>> response) {
        owner.loadingDialog.dismiss();

        // A successful first-page response replaces the list, even an empty one; a failed one keeps
        // it.
        if (owner.lastRequestTime == 0 && response.isSuccess()) {
            owner.answers.clear();
            owner.answerAdapter.notifyDataSetChanged();
        }
        if(ResponseChecker.checkData(owner, response, owner.networkFrame, owner.lastRequestTime)){
            List<AnswerDetail> list = response.getData();
            // A passing check with null data still refreshes the adapter and total, appending
            // nothing.
            if (list != null) {
                owner.answers.addAll(list);
            }
            owner.answerAdapter.notifyDataSetChanged();
            owner.setAnswerTotal(response.getTotal());
        }

        owner.networkFrame.dismissLoading();
        owner.answerList.onRefreshComplete();
    }
}
