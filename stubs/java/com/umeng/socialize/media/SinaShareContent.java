// Stand-in for the Umeng social SDK (com.umeng.socialize.media): content shared to Sina Weibo.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends BaseShareContent {

    public SinaShareContent(UMImage image) {
        super(SHARE_MEDIA.SINA);
    }
}
