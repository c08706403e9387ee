// Stand-in for the Umeng social SDK (com.umeng.socialize.media): an image to share, by URL or by resource (nothing is
// shared, so neither is kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setTargetUrl(String targetUrl) {
    }
}
