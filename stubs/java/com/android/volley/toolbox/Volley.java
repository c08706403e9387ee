// Stand-in for the VolleyPlus library (not served on Maven Central): request queue factory.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    /** A started queue; it keeps no disk cache, so the context is not needed. */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }
}
