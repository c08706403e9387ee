/*
 * Parses a successful Volley string reply into ReturnData and routes it by code. Normal codes go
 * to the caller's callback. A 401 shows a LoginDialog and a 402 refreshes the token, and in both
 * cases the callback is not called.
 */
package com.zentavex.study.common.net;

import android.content.Context;

import com.android.volley.Response;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.helper.JsonParser;
import com.zentavex.study.helper.StudyUtil;
import com.zentavex.study.widget.LoginDialog;
import com.tools.util.LogUtil;

import java.lang.reflect.Type;

final class JsonResponseListener implements Response.Listener<String> {
    final ResponseCallback callback;
    final Context context;
    final String url;
    final Type type;
    JsonResponseListener(Type type, String url, Context context, ResponseCallback callback) {
        this.type = type;
        this.url = url;
        this.context = context;
        this.callback = callback;
    }
    @Override
    public void onResponse(String response) {
        ReturnData returnData = null;
        // type is null when RequestHelper.sendRequest was called without one, so the untyped parse
        // is used.
        if (type == null) {
            returnData = JsonParser.parseJson(response);
        } else {
            returnData = JsonParser.parseJson(response, type);
        }
        LogUtil.d("----onResponse url=" + url);
        LogUtil.d("----onResponse =" + response);
        // For 401 and 402 the caller gets neither onResponse nor onErrorResponse, so a caller that
        // acted in onStart hears nothing further for this request.
        if (returnData.code != StatusCodes.UNAUTHORIZED
                && returnData.code != StatusCodes.TOKEN_EXPIRED) {

            callback.onResponse(returnData);

        } else {
            if (returnData.code == StatusCodes.UNAUTHORIZED) {
                // alert log
                new LoginDialog(context).show();

            } else if (returnData.code == StatusCodes.TOKEN_EXPIRED) {
                // refresh token
                StudyUtil.refreshToken(context);
            }
        }
    }
}
