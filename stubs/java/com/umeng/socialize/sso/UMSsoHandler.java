// Stand-in for the Umeng social SDK (com.umeng.socialize.sso): a platform's single-sign-on handler. No platform app or
// cloud is reached; the handler only keeps whether its authorisation screen answered RESULT_OK.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    boolean authorized;

    public abstract SHARE_MEDIA getPlatform();

    /** Request code the handler's authorisation screen is started with (values of this stand-in). */
    public abstract int getRequestCode();

    /** Registers the handler and its platform with the share board. */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        authorized = resultCode == Activity.RESULT_OK;
    }
}
