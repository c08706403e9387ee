// Stand-in for the Umeng social SDK (com.umeng.socialize.sso): a platform's single-sign-on handler. No platform app or
// cloud is reached, so an authorisation result has nothing to go to.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract SHARE_MEDIA getPlatform();

    /** Request code the handler's authorisation screen is started with (values of this stand-in). */
    public abstract int getRequestCode();

    /** Registers the handler with the shared config. */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
