// Stand-in for the Umeng social SDK (com.umeng.socialize.media): an image to share, by URL or by resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    final String url;
    final int resId;
    String targetUrl;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
