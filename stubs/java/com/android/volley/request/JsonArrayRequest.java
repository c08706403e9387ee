// Stand-in for the VolleyPlus library (not served on Maven Central): GET request with a JSONArray reply.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;

public class JsonArrayRequest extends Request<JSONArray> {
    private final Response.Listener<JSONArray> listener;

    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded as UTF-8 whatever charset the Content-Type header names, unlike Volley; bad
            // JSON gives a plain VolleyError, not ParseError.
            return Response.success(new JSONArray(new String(response.data, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
