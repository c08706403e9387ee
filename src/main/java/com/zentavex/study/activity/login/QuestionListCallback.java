/*
 * Receives the question-list reply for TestActivity's picture upload; all three callback methods
 * have empty bodies, so starting, failing or answering leaves the activity unchanged.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class QuestionListCallback implements ResponseCallback<ArrayList<QuestionDetail>> {

    final TestActivity activity;

    QuestionListCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> returnData) {

    }
}
