/*
 * Merges a refreshed token into the stored user. Only the token string and over time are copied
 * onto the existing Token, so its other fields keep their values. The updated user detail is saved
 * under the same key as saveUserDetail and set on the app together with the token.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;

class TokenCallback implements ResponseCallback<Token> {

    final HomeTabFragment fragment;

    TokenCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    @Override
    public void onResponse(ReturnData<Token> rd) {
        Token token = rd.getData();
        if (token != null) {
            // Requires a stored user detail that holds a token, since both are dereferenced here.
            UserDetail userDetail = fragment.app.getUserDetail();
            Token oldToken = userDetail.getToken();
            oldToken.setToken(token.getToken());
            oldToken.setOver_time(token.getOver_time());
            userDetail.setToken(oldToken);
            DataStore.saveData("userdetail", userDetail, fragment.getActivity());
            fragment.app.setUserDetail(userDetail);
            fragment.app.setToken(oldToken);
        }
    }

}
