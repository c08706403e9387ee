// Stand-in for the VolleyPlus library (not served on Maven Central): image cache parameters.
package com.android.volley.cache;

import android.content.Context;

import java.io.File;

public class DiskLruBasedCache {
    public static class ImageCacheParams {
        public final File diskCacheDir;
        public int memCacheSize;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
        }

        /** Memory cache size as a share of the max heap, in KB; percent must be in 0.01..0.8. */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
