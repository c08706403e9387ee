/*
 * Handles the token refresh reply sent by StudyUtil.refreshToken. onResponse copies the new token
 * string and over_time into the Token the user detail already holds. It then saves the detail
 * through DataStore and updates the application's user detail and token; a null data field changes
 * nothing. onStart and onErrorResponse do nothing, so a failed refresh leaves the old token in
 * place.
 */
package com.zentavex.study.helper;

import android.content.Context;

import com.android.volley.error.VolleyError;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;

final class TokenRefreshCallback implements ResponseCallback<Token> {

    final BaseApplication application;
    final Context context;

    TokenRefreshCallback(BaseApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onStart(String msg) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ReturnData<Token> response) {
        Token token = response.getData();
        if (token != null) {
            UserDetail userDetail = application.getUserDetail();
            // Requires a stored user detail that already holds a Token, which is updated in place
            // instead of replaced.
            Token oldToken = userDetail.getToken();
            oldToken.setToken(token.getToken());
            oldToken.setOver_time(token.getOver_time());
            userDetail.setToken(oldToken);

            DataStore.saveData(ParamKeys.PARAM_USER_DETAIL, userDetail, context);
            application.setUserDetail(userDetail);
            application.setToken(oldToken);
        }
    }
}
