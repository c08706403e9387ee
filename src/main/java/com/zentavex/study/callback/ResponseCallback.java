/*
 * Callback contract for a network request: onStart before sending, then onResponse or
 * onErrorResponse.
 */
package com.zentavex.study.callback;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;

public interface ResponseCallback<T> {
    void onResponse(ReturnData<T> response);

    void onErrorResponse(VolleyError error);

    void onStart(String url);
}
