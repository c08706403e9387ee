/*
 * Logs a failed multipart upload and passes the error only to the callback's onErrorResponse;
 * unlike ErrorResponseListener, it sends no code-500 ReturnData to onResponse.
 */
package com.zentavex.study.common.net;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.tools.util.LogUtil;

final class MultipartErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;
    MultipartErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

        LogUtil.d("----onErrorResponse " + error.getMessage() + " error:" + error.toString());
        callback.onErrorResponse(error);
    }
}
