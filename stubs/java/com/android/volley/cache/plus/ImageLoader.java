// Stand-in for the VolleyPlus library (not served on Maven Central): base image loader and the handle of a load (the
// app only passes it on).
package com.android.volley.cache.plus;

public abstract class ImageLoader {
    public static class ImageContainer {
        ImageContainer() {
        }
    }
}
