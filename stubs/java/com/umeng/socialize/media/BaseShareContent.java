// Stand-in for the Umeng social SDK (com.umeng.socialize.media): share content meant for one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {
    private final SHARE_MEDIA platform;
    String shareContent;
    String title;
    String targetUrl;
    String appWebSite;
    UMediaObject media;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getTargetPlatform() {
        return platform;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setAppWebSite(String appWebSite) {
        this.appWebSite = appWebSite;
    }

    public void setShareImage(UMImage image) {
        media = image;
    }

    public void setShareMedia(UMediaObject media) {
        this.media = media;
    }
}
