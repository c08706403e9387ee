// Stand-in for the VolleyPlus library (not served on Maven Central): base image loader and its result holder.
package com.android.volley.cache.plus;

import android.graphics.Bitmap;

public abstract class ImageLoader {
    public static class ImageContainer {
        volatile Bitmap bitmap;

        ImageContainer() {
        }

        /** The loaded bitmap, or null until the load has finished. */
        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
