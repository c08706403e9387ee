// Stand-in for the VolleyPlus library (not served on Maven Central): image cache type (the app only declares a field).
package com.android.volley.cache.plus;

public interface ImageCache {
}
