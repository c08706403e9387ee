// Stand-in for the VolleyPlus library (not served on Maven Central): auth failure while building a request.
package com.android.volley.error;

public class AuthFailureError extends VolleyError {
}
