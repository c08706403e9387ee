// Stand-in for the Umeng social SDK (com.umeng.socialize.controller): keeps the share text and the media per platform;
// openShare shows the board (calls onShow). Test hook: simulateShareBoardDismiss().
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    String shareContent;
    /** Media per platform; key null holds media meant for every platform. */
    final Map<SHARE_MEDIA, UMediaObject> shareMedia = new HashMap<SHARE_MEDIA, UMediaObject>();
    private SocializeListeners.UMShareBoardListener boardListener;
    private boolean boardShowing;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia.put(media instanceof BaseShareContent ? ((BaseShareContent) media).getTargetPlatform() : null, media);
    }

    public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
        boardListener = listener;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        boardShowing = true;
        if (boardListener != null) boardListener.onShow();
    }

    /** Test hook: the user closes the share board without choosing a platform. */
    public void simulateShareBoardDismiss() {
        if (!boardShowing) return;
        boardShowing = false;
        if (boardListener != null) boardListener.onDismiss();
    }
}
