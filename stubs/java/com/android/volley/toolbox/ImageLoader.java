// Stand-in for the VolleyPlus library (not served on Maven Central): image listener helper.
package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.cache.plus.ImageLoader.ImageContainer;
import com.android.volley.error.VolleyError;

public class ImageLoader {
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    /** Shows the bitmap when there is one, else defaultImageResId; errorImageResId on error (0 = none). */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }
}
