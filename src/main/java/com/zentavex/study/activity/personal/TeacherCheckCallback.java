/*
 * Puts the reply's msg into CustomerServiceActivity's checkText view. The code is not checked, and
 * the start and error hooks do nothing, so the text changes only when a reply arrives.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;

/** Shows teacher/check's answer, whatever it is. */
class TeacherCheckCallback implements ResponseCallback<String> {
    final CustomerServiceActivity activity;

    TeacherCheckCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        activity.checkText.setText(returnData.getMsg());
    }
}
