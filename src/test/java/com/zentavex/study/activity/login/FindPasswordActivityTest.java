/*
 * Drives the forgot-password screen, reached through the login screen's link, against the test
 * server. It covers asking for a code, the masked phone, the 60-second countdown, resetting with
 * the sent code, and the failure paths. askCode and reset split the screen's two steps. Each
 * successful reset is then confirmed through the user/login API, not only on the screen. The
 * countdown is moved forward by idling Robolectric's main looper, so the timing checks rely on the
 * screen posting its ticks there.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 4 job 2: recover a forgotten password with the code sent to the bound phone. */
public class FindPasswordActivityTest extends AppTestBase {

    /** Opens the screen from the login screen's link and asks for a code for the phone. */
    private static FindPasswordActivity askCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        FindPasswordActivity a = follow(login, FindPasswordActivity.class);
        type(a, R.id.find_username, phone);
        click(a.getCodeView);
        return a;
    }

    private static void reset(FindPasswordActivity a, String code, String password) {
        type(a, R.id.find_code, code);
        type(a, R.id.find_passwd, password);
        click(a.findViewById(R.id.find_submit));
    }

    private static int loginCode(String phone, String password) {
        return api("user/login", "loginname", phone, "password", password).getIntValue("code");
    }

    @Test
    public void resetsWithTheCodeSentToTheMaskedPhone() {
        // Two rounds, each with a fresh account, show that a second reset works the same way; the
        // round number keeps the new passwords apart, newpass0 then newpass1.
        for (int i = 0; i < 2; i++) {
            String phone = registerUser("secret1", 2);
            FindPasswordActivity a = askCode(phone);
            // The masked phone keeps the first three characters and everything from index 7 on,
            // with four asterisks in place of the four characters between.
            assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), a.phoneView.getText().toString());
            assertEquals("60秒后重发", a.timeView.getText().toString());
            assertEquals(View.GONE, a.getCodeView.getVisibility());
            // One second of looper time is one countdown tick, so the label goes from 60 to 59.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("59秒后重发", a.timeView.getText().toString());
            reset(a, server.lastCode(phone), "newpass" + i);
            assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
            // The server answers 200 for the new password and 400 for the old one, which proves
            // the reset reached the account.
            assertEquals(200, loginCode(phone, "newpass" + i));
            assertEquals(400, loginCode(phone, "secret1"));
        }
    }

    @Test
    public void countdownEndsAndTheCodeCanBeAskedAgain() {
        FindPasswordActivity a = askCode(registerUser("secret1", 2));
        // The loop runs sixty-one one-second steps, one more than the countdown, so the countdown
        // must have run out.
        for (int i = 0; i <= 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, a.timeView.getVisibility());
        assertEquals(View.VISIBLE, a.getCodeView.getVisibility());
    }

    @Test
    public void wrongCodeKeepsTheScreen() {
        FindPasswordActivity a = askCode(registerUser("secret1", 2));
        reset(a, "999999x", "newpass1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void unknownAccountGetsNoCode() {
        // newPhone is never registered, so the server refuses to send a code; the button stays
        // visible and no masked phone is shown.
        FindPasswordActivity a = askCode(newPhone());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.getCodeView.getVisibility());
        assertEquals("", a.phoneView.getText().toString());
    }
}
