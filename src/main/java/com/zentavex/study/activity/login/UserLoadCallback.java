/*
 * Reports a user request's progress on TestActivity's frameLayout: loading shows at the start and
 * both outcomes hide it. An error shows the failure state with argument 0. A reply goes through
 * ResponseChecker.checkData with the layout and 1, and nothing more happens when the check passes.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.User;

class UserLoadCallback implements ResponseCallback<User> {

    final TestActivity activity;

    UserLoadCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.frameLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.frameLayout.dismissLoading();
        activity.frameLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<User> returnData) {
        activity.frameLayout.dismissLoading();
        if (ResponseChecker.checkData(activity.getBaseContext(), returnData,
                activity.frameLayout, 1)) {
        }
    }
}
