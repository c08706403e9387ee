// Stand-in for the VolleyPlus library (not served on Maven Central): error of a request.
package com.android.volley.error;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
