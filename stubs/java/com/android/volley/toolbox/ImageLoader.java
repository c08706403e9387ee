// Stand-in for the VolleyPlus library (not served on Maven Central): image listener helper.
package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;

public class ImageLoader {
    public interface ImageListener extends Response.ErrorListener {
    }

    /** On error shows errorImageResId (0 = none); the app discards the listener. */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }
}
