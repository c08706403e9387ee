/*
 * Handles the login sent by HomeTabFragment.loginDevice. When ResponseChecker accepts the
 * response, it clears the tourist flag, sets the logged-in flag and saves the returned user detail
 * and token through the fragment. Start and error events do nothing, so a failed login leaves the
 * stored state as it was.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

class LoginCallback implements ResponseCallback<UserDetail> {

    final HomeTabFragment fragment;

    LoginCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ReturnData<UserDetail> rd) {
        if (ResponseChecker.checkData(fragment.getActivity(), rd)) {
            fragment.app.setShareValues(PrefKeys.KEY_TOURIST_LOGIN, false);
            fragment.app.setShareValues(PrefKeys.KEY_IS_LOGIN, true);
            fragment.saveUserDetail(rd.getData());
        }
    }

}
