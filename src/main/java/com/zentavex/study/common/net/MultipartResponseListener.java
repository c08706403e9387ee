/*
 * Applies the same parsing and 401/402 routing as JsonResponseListener to multipart upload
 * replies, but logs the whole raw reply first and keeps no URL.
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

final class MultipartResponseListener implements Response.Listener<String> {
    final ResponseCallback callback;
    final Context context;
    final Type type;
    MultipartResponseListener(Type type, Context context, ResponseCallback callback) {
        this.type = type;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d("----onResponse " + response);
        ReturnData returnData = null;
        // type is whatever sendMultipartRequest received; null selects the untyped parse.
        if (type == null) {
            returnData = JsonParser.parseJson(response);
        } else {
            returnData = JsonParser.parseJson(response, type);
        }
        // Logs the parsed code and msg so both the raw and the parsed form appear in the log.
        LogUtil.d("----onResponse "
                + returnData.code + " " + returnData.msg);
        // 401 and 402 never reach the callback; the user is shown the login dialog or the token is
        // refreshed instead, so the caller hears nothing more after onStart.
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
