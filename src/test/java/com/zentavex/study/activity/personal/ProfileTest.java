/*
 * Checks the personal tab and the settings reached from it, against the server. The tab fetches
 * coins and unread counts fresh after login. It shows the unread count or the "more" marker but
 * not both, and an update dot that follows the stored flag. newAvatar() runs the album pick and
 * the crop through the result intents, waits for the upload and returns the new avatar URL. The
 * nickname and password tests check each refusal by its toast. They confirm a save both in the
 * app's current user and in serverUser(), which reads the user back from the server by token.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;

import org.junit.Test;

/** Issue 9 jobs 1 and 2: the personal tab's profile, coins and badges (its login gates: MainActivityTest); avatar, nickname, password. */
public class ProfileTest extends PersonalTestBase {

    /**
     * Reads the user as the server holds it now, so a change has to be stored remotely to pass.
     */
    private static JSONObject serverUser(String phone) {
        return api("user/get", "token", token(phone)).getJSONObject("data").getJSONObject("user");
    }

    @Test
    public void tabShowsNickServerCoinsUnreadCountAndUpdateDot() {
        String me = registerUser(PASSWORD, 2), other = registerUser(PASSWORD, 2);
        login(me);
        // coins bought and two answers arriving after the login: only the server knows them
        buyHundredCoins(token(me));
        answer(token(other), ask(token(me), 0), 2);
        app().setShareValues(PrefKeys.KEY_HAS_UPDATE, true);
        View tab = personalTab().getView();
        assertEquals(app().getCurrentUser().getNick(), text(tab, R.id.user_name));
        assertEquals("100.00酷币", text(tab, R.id.coin_tv));
        assertEquals("100.00", app().getUserDetail().getCoin().getCoins());
        // Two answers to the asker's question give an unread count of "2".
        assertEquals("2", text(tab, R.id.message_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_num).getVisibility());
        // When an unread count is shown, the "more" marker is hidden. For the fresh user below, it
        // is the other way round.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.message_more).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.person_update_notice).getVisibility());

        // Clearing the flag before the next login makes the update dot GONE for that user.
        app().setShareValues(PrefKeys.KEY_HAS_UPDATE, false);
        login(registerUser(PASSWORD, 2));
        tab = personalTab().getView();
        assertEquals("0.00酷币", text(tab, R.id.coin_tv));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.message_num).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_more).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.person_update_notice).getVisibility());
    }

    /** Picks a photo from the album, gets it cropped, and waits for the upload to answer. */
    private static String newAvatar(PersonalSettingActivity s, String photo) {
        // String.valueOf turns a null avatar into "null", so the wait below never calls equals on
        // null.
        String before = app().getCurrentUser().getAvatar();
        s.findViewById(R.id.setting_avatar_layout).performClick();
        s.dialog.findViewById(R.id.avatar_album).performClick();
        // getNextStartedActivityForResult removes the request it returns, so each read below gets
        // the next request, the crop.
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent picked = new Intent().setData(Uri.parse(photo));
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(s).getNextStartedActivityForResult().intent;
        // The crop request must carry the same URI the album returned.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked.getData(), crop.getData());
        // The crop result carries the image as a Bitmap in the "data" extra. This 200×200 one is
        // what gets uploaded.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload answers off the main thread, so this polls until the current user's avatar
        // changes.
        waitFor(() -> !String.valueOf(before).equals(app().getCurrentUser().getAvatar()));
        assertEquals("头像上传成功", toast());
        return app().getCurrentUser().getAvatar();
    }

    @Test
    public void aPickedPhotoIsCroppedAndUploadedAsTheAvatar() {
        String me = registerUser(PASSWORD, 2);
        login(me);
        PersonalSettingActivity s = openFromTab(R.id.personal_setting, PersonalSettingActivity.class);
        String first = newAvatar(s, "content://media/external/images/media/7");
        assertEquals(first, serverUser(me).getString("avatar"));
        String second = newAvatar(s, "content://media/external/images/media/8");
        assertNotEquals(first, second);
        assertEquals(second, serverUser(me).getString("avatar"));
        // The avatar URL lies under the server's files path, and each upload yields a different
        // URL.
        assertTrue(second.startsWith(server.baseUrl() + "files/"));
        // the dialog's cancel only closes it
        s.findViewById(R.id.setting_avatar_layout).performClick();
        // Cancel only dismisses the dialog. No pick request is started.
        s.dialog.findViewById(R.id.avatar_cancel).performClick();
        assertFalse(s.dialog.isShowing());
    }

    @Test
    public void theNicknameMustBeGivenAndAtMostEightCharacters() {
        String me = registerUser(PASSWORD, 2);
        login(me);
        PersonalSettingActivity s = openFromTab(R.id.personal_setting, PersonalSettingActivity.class);
        assertEquals(app().getCurrentUser().getNick(), text(s, R.id.setting_nickname));
        s.findViewById(R.id.setting_nickname_layout).performClick();
        AlterNicknameActivity a = follow(s, AlterNicknameActivity.class);
        assertEquals(app().getCurrentUser().getNick(), text(a, R.id.alter_nickname));
        // Three cases follow: empty is refused, 9 characters are refused, and 8 characters or
        // fewer are saved.
        type(a, R.id.alter_nickname, "");
        click(a, R.id.titlebar_right_text);
        assertEquals("昵称不能为空", toast());
        // This nickname has 9 characters, one over the limit, so the screen stays open.
        type(a, R.id.alter_nickname, "九个字的昵称太长了");
        click(a, R.id.titlebar_right_text);
        assertEquals("昵称不能超过8个字", toast());
        assertFalse(a.isFinishing());
        // A successful save finishes the screen, so each round reopens it from settings. The first
        // name has exactly 8 characters.
        for (String nick : new String[] {"八个字的昵称正好", "小明"}) {
            s.findViewById(R.id.setting_nickname_layout).performClick();
            a = follow(s, AlterNicknameActivity.class);
            type(a, R.id.alter_nickname, nick);
            click(a, R.id.titlebar_right_text);
            assertTrue(a.isFinishing());
            assertEquals(nick, app().getCurrentUser().getNick());
            assertEquals(nick, serverUser(me).getString("nick"));
        }
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldPassword() {
        String me = registerUser(PASSWORD, 2);
        login(me);
        PersonalSettingActivity s = openFromTab(R.id.personal_setting, PersonalSettingActivity.class);
        s.findViewById(R.id.setting_password_layout).performClick();
        AlterPasswordActivity a = follow(s, AlterPasswordActivity.class);
        // Each row gives the old, new and confirm values and the expected toast. The checks run in
        // the order of the rows: empty old password, a new password of 3 characters (outside 6 to
        // 16), a mismatched confirmation, then a wrong old password.
        String[][] refused = {{"", "newpass1", "newpass1", "密码不能为空"}, {"wrong99", "abc", "abc", "密码为6-16位字母或数字"},
                {"wrong99", "newpass1", "newpass2", "两次密码不一致"}, {"wrong99", "newpass1", "newpass1", "原密码错误"}};
        for (String[] attempt : refused) {
            type(a, R.id.old_password, attempt[0]);
            type(a, R.id.new_password, attempt[1]);
            type(a, R.id.confirm_password, attempt[2]);
            click(a, R.id.titlebar_right_text);
            assertEquals(attempt[3], toast());
        }
        assertFalse(a.isFinishing());
        // The new and confirm fields still hold "newpass1" from the last refused row, so only the
        // old password is retyped.
        type(a, R.id.old_password, PASSWORD);
        click(a, R.id.titlebar_right_text);
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
        // The server now accepts the new password (code 200) and rejects the old one (400).
        assertEquals(200, api("user/login", "loginname", me, "password", "newpass1").getIntValue("code"));
        assertEquals(400, api("user/login", "loginname", me, "password", PASSWORD).getIntValue("code"));
    }
}
