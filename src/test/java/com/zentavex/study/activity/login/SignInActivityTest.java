/*
 * Registers new accounts on the sign-in screen by asking for an SMS code, optionally choosing the
 * teacher type, typing the server's code and a password, and completing. Results are checked in
 * three places: the screen's result and finishing, the login flags in preferences, and the user
 * record that user/get returns. Other tests cover the local input checks and the terms page. They
 * also cover a login reply that has no user, and a tourist who becomes a registered student while
 * keeping the same uid.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.personal.CustomerServiceActivity;
import com.zentavex.study.model.UserDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 4 jobs 1 and 4: register with an SMS code as student or teacher; a tourist registers. */
public class SignInActivityTest extends AppTestBase {

    private static SignInActivity open() {
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /** Asks for the code, then types the code (null: the one the server sent), a password and completes. */
    private static void register(SignInActivity a, String phone, String code, boolean teacher) {
        type(a, R.id.signin_username, phone);
        // The code is asked for before the teacher type is chosen, so the same request serves both
        // account types.
        click(a.findViewById(R.id.signin_getcode));
        if (teacher) {
            a.findViewById(R.id.sigin_type_teacher_tv).performClick();
        }
        // A null code takes the one server.lastCode gives for the phone; callers that pass their
        // own code can make it wrong on purpose.
        type(a, R.id.signin_code, code == null ? server.lastCode(phone) : code);
        type(a, R.id.signin_passwd, "secret1");
        click(a.findViewById(R.id.sigin_complete_tv));
    }

    private static JSONObject me() {
        return api("user/get", "token", app().getShareValues(PrefKeys.KEY_TOKEN)).getJSONObject("data").getJSONObject("user");
    }

    @Test
    public void studentRegistersFromLoginAndReachesMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("From", 1)).setup().get();
        // The title bar's right text on the login screen opens sign-in for a result; that intent
        // is reused to build the sign-in screen.
        login.findViewById(R.id.titlebar_right_text).performClick();
        Intent toSignIn = shadowOf(login).getNextStartedActivityForResult().intent;
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        String phone = newPhone();
        register(a, phone, null, false);
        // Right after the code is asked for, the countdown shows its full 60 seconds.
        assertEquals("60秒后重发", text(a, R.id.signin_time));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertTrue(app().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
        assertEquals(phone, me().getString("mobile"));
        assertEquals(2, me().getIntValue("userType"));
        // Handing RESULT_OK back to the login screen makes it go on to MainActivity.
        shadowOf(login).receiveResult(toSignIn, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teacherIsToldToGetCertifiedThenGoesOnToMain() {
        SignInActivity a = open();
        register(a, newPhone(), null, true);
        // Teacher accounts are type 1, while student accounts are type 2.
        assertEquals(1, me().getIntValue("userType"));
        CustomerServiceActivity page = follow(a, CustomerServiceActivity.class);
        // The page is told it came from sign-in, and it then shows the certification prompt.
        assertEquals(CustomerServiceActivity.FROM_SIGN_IN, page.getIntent().getIntExtra("From", -1));
        assertEquals("您的老师资料尚未认证，请联系客服完成认证", text(page, R.id.service_check_text));
        page.finish();
        // Finishing the page starts MainActivity, so a teacher still reaches home.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        SignInActivity a = open();
        register(a, newPhone(), "000000x", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A failed registration closes the loading dialog and keeps the screen open.
        assertFalse(a.loadingDialog.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(app().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
    }

    @Test
    public void aLoginReplyWithoutItsUserStillLogsIn() {
        SignInActivity a = open();
        // A UserDetail with no user still counts as a login: sign-in sets RESULT_OK and finishes,
        // and onLoginSuccess stores the detail with its user left null.
        SignInActivity.notifyLoginSuccess(a, new UserDetail());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity.onLoginSuccess(login, new UserDetail());
        assertNull(app().getUserDetail().getUser());
    }

    @Test
    public void inputIsCheckedBeforeSending() {
        SignInActivity a = open();
        // Five digits are rejected as a phone number before any code is requested.
        type(a, R.id.signin_username, "12345");
        a.findViewById(R.id.signin_getcode).performClick();
        assertEquals(a.getString(R.string.username_error), ShadowToast.getTextOfLatestToast());
        type(a, R.id.signin_username, newPhone());
        type(a, R.id.signin_passwd, "secret1");
        // After this click the terms count as not accepted, as the no_agree part of the toast
        // shows.
        a.findViewById(R.id.signin_agreen_tv).performClick();
        a.findViewById(R.id.sigin_complete_tv).performClick();
        // With no code typed and the terms not accepted, both messages come in one toast,
        // separated by a newline.
        assertEquals(a.getString(R.string.code_error) + "\n" + a.getString(R.string.no_agree),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsOpenConditions() {
        SignInActivity a = open();
        a.findViewById(R.id.signin_conditions).performClick();
        ConditionsActivity terms = follow(a, ConditionsActivity.class);
        assertEquals(terms.getString(R.string.conditions_title), text(terms, R.id.titlebar_center_text));
    }

    @Test
    public void touristRegistersAndKeepsTheAccount() {
        for (int i = 0; i < 2; i++) {
            // Each round starts with enterAsTourist, so each round begins as a tourist session.
            enterAsTourist();
            int touristUid = app().getShareIntValues(PrefKeys.KEY_UID);
            assertEquals(9, me().getIntValue("userType"));
            String phone = newPhone();
            register(open(), phone, null, false);
            assertFalse(app().getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN));
            assertTrue(app().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
            JSONObject me = me();
            // Registering as a tourist keeps the tourist's uid and turns the account into a type 2
            // student with the new phone.
            assertEquals(touristUid, me.getIntValue("uid"));
            assertEquals(phone, me.getString("mobile"));
            assertEquals(2, me.getIntValue("userType"));
        }
    }
}
