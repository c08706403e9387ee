// Stand-in for the VolleyPlus library (not served on Maven Central): loads images through Universal Image
// Loader, which owns downloading and caching (configured by the app).
package com.android.volley.cache.plus;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.cache.DiskLruBasedCache;

public class SimpleImageLoader extends ImageLoader {
    public SimpleImageLoader(Context context, DiskLruBasedCache.ImageCacheParams cacheParams) {
    }

    /** Starts loading url into view. */
    public ImageContainer get(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
        return new ImageContainer();
    }
}
