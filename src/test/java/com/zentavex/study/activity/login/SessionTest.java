/*
 * Checks how the app keeps a session alive and how it ends one. The home screen logs in again, or
 * refreshes the token, when the stored times near their end. A request that meets an expired token
 * refreshes it, and a refused token brings up the login dialog. Logging out from settings clears
 * both local state and the server session. Token state is read from the shared preferences and
 * confirmed with user/get, whose code is 200 for a working token, 402 for an expired one and 401
 * after logout.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.personal.SettingActivity;
import com.zentavex.study.widget.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 4 jobs 5 and 6: staying signed in (re-login, token refresh, 402, 401) and logging out. */
public class SessionTest extends AppTestBase {

    private static String token() {
        return app().getShareValues(PrefKeys.KEY_TOKEN);
    }

    private static int serverCode(String token) {
        return api("user/get", "token", token).getIntValue("code");
    }

    /** A write that needs a signed-in user: entering an invitation code. */
    private static InvitationActivity submitInvitation() {
        // NOSUCH never matches, so with a working session the reply is the server's
        // invitation-code-does-not-exist message; any other outcome comes from the session
        // handling.
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        type(a, R.id.input_invitation_et, "NOSUCH");
        click(a.findViewById(R.id.submit_invitation_tv));
        return a;
    }

    @Test
    public void homeLogsInAgainWhenTheRefreshTimeNearsItsEnd() {
        loginNewStudent();
        String before = token();
        String refreshBefore = app().getShareValues(PrefKeys.KEY_REFRESH_TOKEN);
        // as if stored 29 days ago: one day of the refresh token is left
        app().setShareValues(PrefKeys.KEY_REFRESH_TIME, System.currentTimeMillis() / 1000f + 86400);
        // Setting up MainActivity alone starts the session check; settle lets its requests
        // complete.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // A full re-login replaces both the access token and the refresh token.
        assertNotEquals(before, token());
        assertNotEquals(refreshBefore, app().getShareValues(PrefKeys.KEY_REFRESH_TOKEN));
        assertEquals(200, serverCode(token()));
        assertTrue(app().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
    }

    @Test
    public void homeRefreshesTheTokenWhenTheOverTimeNearsItsEnd() {
        loginNewStudent();
        String before = token();
        String refreshBefore = app().getShareValues(PrefKeys.KEY_REFRESH_TOKEN);
        // the access token's week is nearly over
        app().setShareValues(PrefKeys.KEY_OVER_TIME, System.currentTimeMillis() / 1000f + 3600);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNotEquals(before, token());
        assertEquals(token(), app().getUserDetail().getToken().getToken());
        // A refresh replaces only the access token, in the preferences and in the stored
        // UserDetail alike; the refresh token stays the same.
        assertEquals(refreshBefore, app().getShareValues(PrefKeys.KEY_REFRESH_TOKEN));
        assertEquals(200, serverCode(token()));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheNextTryWorks() {
        loginNewStudent();
        String before = token();
        server.expireToken(before);
        assertEquals(402, serverCode(before));
        // Clears earlier toasts so the null check below sees only what this submit shows.
        ShadowToast.reset();
        submitInvitation();
        // The expired token is refreshed without any toast, so the first submit ends without the
        // server's reply; only the second submit gets it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, token());
        assertEquals(200, serverCode(token()));
        submitInvitation();
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTokenAsksToLogInAgain() {
        loginNewStudent();
        // Logs the token out on the server only, so the app still holds a token the server
        // refuses.
        api("user/loginout", "token", token());
        InvitationActivity a = submitInvitation();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog button posted, then checks that LoginActivity was started from
        // the invitation screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromSettings() {
        // This is set once before the loop, so both StartActivity checks run with it true.
        app().setShareValues(PrefKeys.KEY_FIRST_LOGIN, true);
        for (int i = 0; i < 2; i++) {
            loginNewStudent();
            String before = token();
            View logout = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.login_out);
            assertEquals(View.VISIBLE, logout.getVisibility());
            click(logout);
            // Logging out hides the logout entry on the same settings screen.
            assertEquals(View.GONE, logout.getVisibility());
            assertEquals(401, serverCode(before));
            assertFalse(app().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
            assertEquals("", token());
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Lets StartActivity's delayed step run; with nobody logged in, it goes to
            // LoginActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
