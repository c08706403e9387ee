/*
 * Handles the public-question list request for PublicQuestionFragment. onStart shows the loading
 * dialog, and both the error and response paths dismiss it and end the pull-to-refresh. The
 * fragment's pageTime cursor marks a first page, and ResponseChecker.checkData, given that cursor
 * and the network frame, decides whether data is appended. Accepted items go to both the
 * fragment's askDetails and the application's shared ask list, and the network frame is reset.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.helper.ResponseChecker;

import java.util.List;

class PublicQuestionCallback implements ResponseCallback<List<AskDetail>>{

    final PublicQuestionFragment owner;

    PublicQuestionCallback(PublicQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String url) {
        owner.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.loadingDialog.dismiss();
        // Loaded items are kept on error; only the network frame switches to its failure view.
        owner.networkFrame.showLoadFail(0);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> response) {
        owner.loadingDialog.dismiss();

        // A successful first-page result replaces both the fragment's list and the application-wide
        // copy, so the two stay in step; a failed one keeps both.
        if (owner.pageTime  == 0 && response.isSuccess()) {
            owner.askDetails.clear();
            owner.app.getAskAllList().clear();
            owner.adapter.notifyDataSetChanged();
        }

        if(ResponseChecker.checkData(owner.getActivity(), response, owner.networkFrame, owner.pageTime)){
            List<AskDetail> list = response.getData();
            if (list != null) {
                owner.askDetails.addAll(list);
                owner.app.getAskAllList().addAll(list);
            }
            owner.adapter.notifyDataSetChanged();
            // The frame is reset only when the check passes.
            owner.networkFrame.reset();
        }

        owner.listView.onRefreshComplete();
    }
}
