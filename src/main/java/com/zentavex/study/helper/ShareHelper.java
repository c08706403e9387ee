/*
 * Sets up the social SDK's share controller for WeChat, WeChat Moments, QQ and Sina Weibo. Every
 * method gets the controller from UMServiceFactory under the same descriptor. The two short
 * setShareContent overloads turn a URL or a resource id into a UMImage and pass it to the full
 * overload, which fills a default for each null argument and sets the content for each platform.
 * setShareQQHYContent sets the content for one platform only and opens the share board itself.
 */
package com.zentavex.study.helper;

import android.app.Activity;

import com.abel.mylib.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享辅助类
 *
 */
public class ShareHelper {

    public static void setShareContent(Activity activity, String title, String content,
                                       String targetUrl, String headerImgUrl) {
        UMImage image = null;
        // A null URL leaves image null, so the full overload falls back to the launcher icon.
        if (headerImgUrl != null) {
            image = new UMImage(activity, headerImgUrl);
        }
        ShareHelper.setShareContent(activity, title, content, targetUrl, image, true);
    }

    public static void setShareContent(Activity activity, String title, String content,
                                       String targetUrl, int defaultResId) {
        UMImage image = null;
        // Resource id 0 means no image and also selects the launcher icon.
        if (defaultResId != 0) {
            image = new UMImage(activity, defaultResId);
        }
        ShareHelper.setShareContent(activity, title, content, targetUrl, image, true);
    }

    /**
     * 设置分享内容
     */
    public static void setShareContent(Activity activity, String title, String content,
                                       String targetUrl, UMImage image, boolean showToast) {
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        controller.getConfig().closeToast();
        //移除 qzone 和腾讯微博
        controller.getConfig().removePlatform(SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);

        UMImage defaultImg = new UMImage(activity, R.drawable.ic_launcher);
        if (image != null) {
            // A caller image gets targetUrl, or the default target URL when it is null; the
            // default image gets none.
            image.setTargetUrl(targetUrl != null ? targetUrl
                    : activity.getString(com.zentavex.iaskujuniormath.R.string.share_target_url));
        } else {
            image = defaultImg;
        }
        // Null title, content and target URL are replaced with string resources, so every platform
        // below gets non-null values.
        if (title == null) {
            title = activity.getString(R.string.app_name);
        }
        if (content == null) {
            content = activity.getString(com.zentavex.iaskujuniormath.R.string.share_question_content);
        }
        if (targetUrl == null) {
            targetUrl = activity.getString(com.zentavex.iaskujuniormath.R.string.share_target_url);
        }
        // The controller always gets the plain text, even when it is empty. An empty string only
        // skips the setShareContent calls for each platform below.
        controller.setShareContent(content);

        //微信share
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        if (!"".equals(content)) {
            weixinContent.setShareContent(content);
        }
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        weixinContent.setShareMedia(image);
        weixinContent.setAppWebSite("http://www.app-site.example");
        // Each setShareMedia puts one platform's content on the controller; the WeChat and Moments
        // contents also carry the app website.
        controller.setShareMedia(weixinContent);

        //微信朋友圈share
        CircleShareContent circleMedia = new CircleShareContent();
        if (!"".equals(content)) {
            circleMedia.setShareContent(content);
        }
        circleMedia.setTitle(content);
        circleMedia.setShareImage(image);
        circleMedia.setTargetUrl(targetUrl);
        circleMedia.setAppWebSite("http://www.app-site.example");
        controller.setShareMedia(circleMedia);

        // qq
        QQShareContent qqShareContent = new QQShareContent();
        if (!"".equals(content)) {
            qqShareContent.setShareContent(content);
        }
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(image);
        qqShareContent.setTargetUrl(targetUrl);
        controller.setShareMedia(qqShareContent);

        // 新浪微博
        SinaShareContent sinaContent = new SinaShareContent(image);
        sinaContent.setTitle(title);
        if (!"".equals(content)) {
            sinaContent.setShareContent(content);
        }
        controller.setShareMedia(sinaContent);
    }

    /**
     * Sets the share content for one platform only and opens the share board.
     */
    public static void setShareQQHYContent(Activity activity, String title, String content,
                                           String targetUrl, SHARE_MEDIA platform) {
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Always the launcher icon; this method takes no image from the caller.
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        BaseShareContent shareContent;
        // WEIXIN, WEIXIN_CIRCLE and SINA get their own content types; any other platform value,
        // including null, falls back to QQ content.
        if (platform == SHARE_MEDIA.WEIXIN) {
            shareContent = new WeiXinShareContent();
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareContent = new CircleShareContent();
        } else if (platform == SHARE_MEDIA.SINA) {
            shareContent = new SinaShareContent(image);
        } else {
            shareContent = new QQShareContent();
        }
        // Unlike setShareContent, the arguments are passed on without null defaults.
        shareContent.setShareContent(content);
        shareContent.setTitle(title);
        shareContent.setShareImage(image);
        shareContent.setTargetUrl(targetUrl);
        controller.setShareContent(content);
        controller.setShareMedia(shareContent);
        // Opens the share board over the activity once the content is set.
        controller.openShare(activity, false);
    }

    /**
     * 集成分享平台SDK
     */
    public static void addPlatform(Activity activity) {
        // Registers the SSO login handlers and the app credentials for each platform; the ids and
        // secrets are read from string resources.
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        //腾讯微博SSO授权登入
        controller.getConfig().setSsoHandler(new TencentWBSsoHandler());
        //新浪微博 SSO授权登入
        controller.getConfig().setSsoHandler(new SinaSsoHandler());

        // 添加微信平台
        String wxAppID = activity.getResources().getString(com.zentavex.iaskujuniormath.R.string.wxappid);
        String wxSecret = activity.getResources().getString(com.zentavex.iaskujuniormath.R.string.wxsecret);
        // WeChat and Moments use the same app id and secret; the second handler differs only by
        // setToCircle(true), which sends it to Moments.
        UMWXHandler wxHandler = new UMWXHandler(activity, wxAppID, wxSecret);
        wxHandler.addToSocialSDK();

        //注册微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxAppID, wxSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        //qq share
        String qqAppID = activity.getResources().getString(com.zentavex.iaskujuniormath.R.string.qqappid);
        String qqSecret = activity.getResources().getString(com.zentavex.iaskujuniormath.R.string.qqsecret);
        UMQQSsoHandler qq = new UMQQSsoHandler(activity, qqAppID, qqSecret);
        qq.addToSocialSDK();

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, wxAppID, wxSecret);
        qZoneSsoHandler.addToSocialSDK();
    }
}
