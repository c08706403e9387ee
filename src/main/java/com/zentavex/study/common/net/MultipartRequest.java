package com.zentavex.study.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.request.SimpleMultiPartRequest;

final class MultipartRequest extends SimpleMultiPartRequest {

    MultipartRequest(String url, Response.Listener listener, Response.ErrorListener errorListener ) {
        super(url, listener, errorListener);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 30 s for the first attempt and 60 s for the one retry, as in ParamsStringRequest.
        return new DefaultRetryPolicy(30000, 1, 1.0f);
    }
}
