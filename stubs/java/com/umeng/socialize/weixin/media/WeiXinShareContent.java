// Stand-in for the Umeng social SDK (com.umeng.socialize.weixin.media): content shared to a WeChat chat.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {

    public WeiXinShareContent() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
