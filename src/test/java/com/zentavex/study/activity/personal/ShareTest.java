/*
 * Checks three share paths on the personal screens. The tab's share button opens a four-platform
 * board with the app's text and link. Each invitation button shares the user's invite code to one
 * platform only. The QR screen's image decodes to the app address with the user's uid. Share
 * assertions read the share service's private fields by reflection, and watchBoard runs before
 * each click so the media map and the shown flag reflect that click alone.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/** Issue 9 job 7: share the app, share my invite code to one platform, show my QR code. */
public class ShareTest extends PersonalTestBase {
    private final UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * This is a one-element array so the anonymous listener in watchBoard can set the flag while
     * the field stays final.
     */
    private final boolean[] boardShown = {false};

    /** The share stand-in keeps what it was given in fields the SDK never exposed. */
    @SuppressWarnings("unchecked")
    private static <T> T kept(Object owner, Class<?> type, String name) {
        // getDeclaredField looks only at the class passed as type, not its superclasses, so
        // callers name the declaring class (UMSocialService or BaseShareContent). Any reflection
        // failure becomes an AssertionError, which fails the test.
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Map<SHARE_MEDIA, Object> media() {
        return kept(share, UMSocialService.class, "shareMedia");
    }

    private void watchBoard() {
        // The map read here is the service's own object, so clearing it, and resetting the flag,
        // stops platforms or a board show left by an earlier click from satisfying the next
        // assertions.
        media().clear();
        boardShown[0] = false;
        share.setShareBoardListener(new SocializeListeners.UMShareBoardListener() {
            public void onShow() {
                boardShown[0] = true;
            }

            public void onDismiss() {
            }
        });
    }

    @Test
    public void theAppIsSharedFromTheTabsShareBoardWithoutLogin() {
        PersonalFragment tab = personalTab();
        watchBoard();
        tab.getView().findViewById(R.id.person_recommend).performClick();
        assertTrue(boardShown[0]);
        assertEquals(tab.getString(R.string.share_app_content), kept(share, UMSocialService.class, "shareContent"));
        // The board must offer exactly these four platforms; Set.of compares membership only, so
        // the order of the map's keys does not matter.
        assertEquals(Set.of(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA), media().keySet());
        Object wechat = media().get(SHARE_MEDIA.WEIXIN);
        // Only the WeChat entry's link is checked; its targetUrl is declared on BaseShareContent,
        // which is why that class is passed to kept.
        assertEquals(tab.getString(R.string.share_app_url), kept(wechat, BaseShareContent.class, "targetUrl"));
    }

    @Test
    public void myInviteCodeIsSharedToTheChosenPlatformOnly() {
        String me = registerUser(PASSWORD, 2);
        login(me);
        InvitationFriendsActivity a = start(InvitationFriendsActivity.class, null);
        // The expected code comes from the server's user/get reply, not from the screen, so the
        // label is checked against the account's own value.
        String code = api("user/get", "token", token(me)).getJSONObject("data").getJSONObject("user").getString("invite_code");
        assertEquals(code, text(a, R.id.person_invitation_code));
        int[] views = {R.id.inviation_wx_tv, R.id.inviation_pyq_tv, R.id.inviation_qq_tv, R.id.inviation_xlwb_tv};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        // views and platforms are parallel arrays: the i-th button must leave only platforms[i] in
        // the media map, so the second button leaves just WEIXIN_CIRCLE.
        for (int i = 0; i < views.length; i++) {
            watchBoard();
            a.findViewById(views[i]).performClick();
            assertTrue(boardShown[0]);
            assertEquals(Set.of(platforms[i]), media().keySet());
            Object content = media().get(platforms[i]);
            assertEquals("我的邀请码：" + code, kept(content, BaseShareContent.class, "title"));
        }
    }

    @Test
    public void myQrCodeCarriesTheAppAddressWithMyUid() throws Exception {
        login(registerUser(PASSWORD, 2));
        QRCodeActivity a = start(QRCodeActivity.class, null);
        // The QR image is read back from the ImageView's BitmapDrawable; the cast fails the test
        // if the screen sets any other kind of drawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects for the same width and height.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it; if
        // no code is found the reader throws, and the throws clause lets that fail the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must be the app address followed by ?uid= and the logged-in user's uid,
        // with nothing more.
        assertEquals(PrefKeys.QRCODE_APP_URL + "?uid=" + app().getCurrentUser().getUid(), text);
    }
}
