package com.zentavex.study.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.StringRequest;

import java.util.Map;

final class ParamsStringRequest extends StringRequest {
    /**
     * Sent as the GET query string (the 3-argument StringRequest is a GET); it already includes
     * the token.
     */
    final Map params;
    ParamsStringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(url, listener, errorListener);
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 30000 ms timeout, one retry, backoff multiplier 1.0: the retry's timeout grows by
        // timeout * multiplier, so 30 s for the first attempt and 60 s for the retry.
        return new DefaultRetryPolicy(30000, 1, 1.0f);
    }
}
