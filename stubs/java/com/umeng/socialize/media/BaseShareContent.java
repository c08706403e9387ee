// Stand-in for the Umeng social SDK (com.umeng.socialize.media): share content meant for one platform. Nothing is
// shared, so only the title and the link are kept (tests read them); text, web site and media are not.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {
    private final SHARE_MEDIA platform;
    String title;
    String targetUrl;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getTargetPlatform() {
        return platform;
    }

    public void setShareContent(String shareContent) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setAppWebSite(String appWebSite) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setShareMedia(UMediaObject media) {
    }
}
