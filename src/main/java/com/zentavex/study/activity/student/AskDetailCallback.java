package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.helper.ResponseChecker;

/**
 * Receives the question-detail response for AskDetailActivity and ignores start and error events.
 * When ResponseChecker.checkData accepts the response, it stores the returned AskDetail and its
 * inner ask on the activity, then calls showAskDetail to render them.
 */
class AskDetailCallback implements ResponseCallback<AskDetail>{

    final AskDetailActivity owner;
    AskDetailCallback(AskDetailActivity activity){
        this.owner = activity;
    }
    @Override
    public void onStart(String url) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ReturnData<AskDetail> response) {
        if(ResponseChecker.checkData(owner.getBaseContext(), response)){
            owner.askDetail = response.getData();
            // With a null payload, showAskDetail still runs and ask keeps its previous value.
            if (owner.askDetail != null) {
                owner.ask = owner.askDetail.getAsk();
            }
            owner.showAskDetail();
        }
    }
}
