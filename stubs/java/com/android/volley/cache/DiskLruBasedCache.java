// Stand-in for the VolleyPlus library (not served on Maven Central): image cache parameters. The Volley image loader
// here hands images to Universal Image Loader, whose caches the app sets up itself, so the parameters are only checked.
package com.android.volley.cache;

import android.content.Context;

public class DiskLruBasedCache {
    public static class ImageCacheParams {
        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
        }

        /** Memory cache size as a share of the max heap; percent must be in 0.01..0.8. */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.01 and 0.8 (inclusive)");
            }
        }
    }
}
