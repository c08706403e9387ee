// Stand-in for the VolleyPlus library (not served on Maven Central): image view type (the app only declares a field).
package com.android.volley.ui;

import android.content.Context;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    public NetworkImageView(Context context) {
        super(context);
    }
}
