// Stand-in for the VolleyPlus library (not served on Maven Central): loads images through Universal Image
// Loader, which owns downloading and caching (configured by the app).
package com.android.volley.cache.plus;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.cache.DiskLruBasedCache;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SimpleImageLoader extends ImageLoader {
    public SimpleImageLoader(Context context, DiskLruBasedCache.ImageCacheParams cacheParams) {
    }

    /** Starts loading url into view; the container gets the bitmap when it arrives. */
    public ImageContainer get(String url, ImageView view) {
        final ImageContainer container = new ImageContainer();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap loaded) {
                        container.bitmap = loaded;
                    }
                });
        return container;
    }
}
