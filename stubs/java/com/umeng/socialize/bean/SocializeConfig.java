// Stand-in for the Umeng social SDK (com.umeng.socialize.bean): the shared config with the SSO handlers and the share-board platforms.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();
    final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();
    /** Platforms shown on the share board, in the order they were added. */
    final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    boolean showToast = true;

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
        if (!platforms.contains(handler.getPlatform())) platforms.add(handler.getPlatform());
    }

    /** The handler whose authorisation screen was started with this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : handlers.values()) {
            if (handler.getRequestCode() == requestCode) return handler;
        }
        return null;
    }

    public void removePlatform(SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) platforms.remove(media);
    }

    public void closeToast() {
        showToast = false;
    }
}
