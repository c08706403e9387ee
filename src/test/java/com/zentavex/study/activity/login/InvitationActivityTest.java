/*
 * Enters an invitation code on the invitation screen as a signed-in new student, and checks the
 * server's replies, the empty-input guard and both ways out. submit builds a fresh screen, types
 * the code and sends it, so each call works on a new screen. The inviter's code is read straight
 * from the user/get API rather than from any screen.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 4 job 3: enter the invitation code after sign-up, or skip it. */
public class InvitationActivityTest extends AppTestBase {

    private static String inviteCodeOf(String phone) {
        // Reads invite_code from the user record that user/get returns for the phone's token.
        return api("user/get", "token", token(phone)).getJSONObject("data").getJSONObject("user").getString("invite_code");
    }

    private static InvitationActivity submit(String code) {
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        type(a, R.id.input_invitation_et, code);
        click(a.findViewById(R.id.submit_invitation_tv));
        return a;
    }

    @Test
    public void newUsersEnterTheirInvitersCode() {
        String code = inviteCodeOf(registerUser("secret1", 2));
        // Two different new students use the same inviter's code, so one code serves more than one
        // invitee.
        for (int i = 0; i < 2; i++) {
            loginNewStudent();
            // The lowercased code is accepted, so the match ignores case.
            InvitationActivity a = submit(code.toLowerCase());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertTrue(a.isFinishing());
            // The same student sending a code again is refused with the already-filled-in message,
            // and the second screen stays open.
            InvitationActivity again = submit(code);
            assertEquals("已经填写过邀请码", ShadowToast.getTextOfLatestToast());
            assertFalse(again.isFinishing());
        }
    }

    @Test
    public void unknownCodeShowsServerMessage() {
        loginNewStudent();
        InvitationActivity a = submit("NOSUCH");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyCodeIsNotSent() {
        InvitationActivity a = submit("");
        // An empty code is stopped on the device with the input_invitation prompt instead of being
        // sent.
        assertEquals(a.getString(R.string.input_invitation), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void skipOrBackLeaves() {
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        a.findViewById(R.id.skip_invitation_tv).performClick();
        assertTrue(a.isFinishing());
        InvitationActivity b = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // Back finishes with RESULT_OK, the same result as a successful code; for skip, only the
        // finishing is checked.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }
}
