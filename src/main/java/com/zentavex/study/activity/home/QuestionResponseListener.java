package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

/**
 * Refreshes the question's dynamic data and keeps it for the next favorite or praise. Loading and error callbacks do nothing.
 */
class QuestionResponseListener implements ResponseCallback<QuestionDetail> {

    final QuestionActivity activity;

    QuestionResponseListener(QuestionActivity a) {
        activity = a;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<QuestionDetail> response) {
        // Only code 200 refreshes. Other codes are ignored without any message.
        if (response.getCode() == 200) {
            activity.refreshDynamic(response.getData());
            activity.dynamic = response.getData().getDynamic();
            activity.userRelated = response.getData().getUserRelated();
        }
    }
}
