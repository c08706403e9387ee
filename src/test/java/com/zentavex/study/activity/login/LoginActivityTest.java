/*
 * Logs in with phone and password for both account types, and as a tourist, then checks where the
 * screen goes and what it stored. Each check reads the shared preferences through BaseApplication
 * and compares them with the user record the server returns for the stored token. Local state and
 * server state must therefore agree for a test to pass. Every screen here is opened with From set
 * to 1.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.UserDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: log in with phone and password, and enter as a tourist. */
public class LoginActivityTest extends AppTestBase {

    private static LoginActivity open(int from) {
        // The From extra travels in the starting intent; the tests here only use 1.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("From", from)).setup().get();
    }

    private static void submit(LoginActivity a, String phone, String password) {
        type(a, R.id.login_username, phone);
        type(a, R.id.login_passwd, password);
        click(a.findViewById(R.id.login_submit));
    }

    private static JSONObject me(BaseApplication app) {
        // Fetches the current user from user/get with the token the app stored, so it fails if the
        // login stored none.
        return api("user/get", "token", app.getShareValues(PrefKeys.KEY_TOKEN)).getJSONObject("data").getJSONObject("user");
    }

    private static void assertStartedMain(LoginActivity a) {
        // A successful login starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordLoginReachesMainAndStoresTokenAndUser() {
        // Covers type 1 and type 2 accounts; the second argument of registerUser is later compared
        // with userType.
        for (int type = 1; type <= 2; type++) {
            String phone = registerUser("secret" + type, type);
            LoginActivity a = open(1);
            submit(a, phone, "secret" + type);
            assertStartedMain(a);
            BaseApplication app = BaseApplication.getApplication();
            assertTrue(app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
            assertFalse(app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN));
            assertEquals(phone, app.getShareValues(PrefKeys.KEY_LOGIN_NAME));
            JSONObject me = me(app);
            assertEquals(phone, me.getString("mobile"));
            assertEquals(type, me.getIntValue("userType"));
            assertEquals(me.getIntValue("uid"), app.getShareIntValues(PrefKeys.KEY_UID));
            // The UserDetail saved under userdetail must hold the same uid as the server record
            // and the same token as the preferences.
            UserDetail saved = (UserDetail) DataStore.readData("userdetail", a);
            assertEquals(me.getIntValue("uid"), saved.getUser().getUid());
            assertEquals(app.getShareValues(PrefKeys.KEY_TOKEN), saved.getToken().getToken());
        }
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = open(1);
        submit(a, registerUser("secret1", 2), "wrong1");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // On a failed login no activity is started and the login flag stays false.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
    }

    @Test
    public void touristEntryReachesMainWithOneTouristPerDevice() {
        int uid = 0;
        for (int i = 0; i < 2; i++) {
            LoginActivity a = open(1);
            click(a.findViewById(R.id.login_tourist));
            assertStartedMain(a);
            BaseApplication app = BaseApplication.getApplication();
            assertTrue(app.getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN));
            assertFalse(app.getShareBooleanValues(PrefKeys.KEY_IS_LOGIN));
            JSONObject me = me(app);
            // A tourist account has user type 9.
            assertEquals(9, me.getIntValue("userType"));
            assertEquals(me.getIntValue("uid"), app.getCurrentUser().getUid());
            // The first round records the tourist uid and the second must get the same uid back,
            // so entering as a tourist twice on one device reuses one account.
            assertTrue(i == 0 || uid == me.getIntValue("uid"));
            uid = me.getIntValue("uid");
        }
    }
}
