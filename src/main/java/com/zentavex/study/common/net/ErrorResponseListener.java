/*
 * Turns a Volley network failure into two callback calls: the raw error goes to onErrorResponse,
 * then a ReturnData with code 500 and the localized net_error message goes to onResponse.
 */
package com.zentavex.study.common.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.tools.util.LogUtil;

final class ErrorResponseListener implements Response.ErrorListener {
    final ResponseCallback callback;
    final Context context;
    ErrorResponseListener(final ResponseCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.d("----onErrorResponse " + error.getMessage() + " error:" + error.toString());
        callback.onErrorResponse(error);
        // Because onResponse also fires on failure, callers must check the code there; this
        // ReturnData bypasses the 401/402 handling of the response listeners.
        ReturnData data = new ReturnData();
        data.setCode(500);
        data.setMsg(context.getResources().getString(
                R.string.net_error));
        callback.onResponse(data);

    }
}
