package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

/**
 * Takes the question's counts and the user's favorite/praise state (for example after a login)
 * onto the shown question and repaints the buttons; other codes change nothing.
 */
class UserRelatedCallback implements ResponseCallback<QuestionDetail> {
    final QuestionDetailActivity activity;

    UserRelatedCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    public void onStart(String tag) {
    }

    public void onErrorResponse(VolleyError error) {
    }

    public void onResponse(ReturnData<QuestionDetail> data) {
        // Only code 200 with data is applied; network errors change nothing either.
        if (data.getCode() == 200 && data.getData() != null) {
            // Set on the activity and on the shown question alike, so both hold the same state.
            activity.dynamic = data.getData().getDynamic();
            activity.userRelated = data.getData().getUserRelated();
            activity.question.setDynamic(activity.dynamic);
            activity.question.setUserRelated(activity.userRelated);
            // Repainted from the question once it carries the new values.
            activity.refreshDynamic(activity.question);
        }
    }
}
