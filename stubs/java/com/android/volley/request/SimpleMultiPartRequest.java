// Stand-in for the VolleyPlus library (not served on Maven Central): multipart POST with a string reply.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class SimpleMultiPartRequest extends MultiPartRequest<String> {
    private final Response.Listener<String> listener;

    public SimpleMultiPartRequest(String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
