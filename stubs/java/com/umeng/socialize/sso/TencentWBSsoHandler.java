// Stand-in for the Umeng social SDK (com.umeng.socialize.sso): Tencent Weibo sign-on.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TencentWBSsoHandler extends UMSsoHandler {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.TENCENT;
    }

    @Override
    public int getRequestCode() {
        return 5651;
    }
}
