package com.zentavex.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server that TestBaseApplication started, and helpers
 * to wait for the network, to set up accounts on the server, and to drive and read the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StandInServer server = TestBaseApplication.server;
    protected static final String PASSWORD = "secret1";
    /**
     * The counter is mixed into phone numbers so two calls in the same microsecond still differ.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    /** A reply still on its way must not land in the next test. */
    @After
    public void settleAfterTest() {
        settle();
    }

    /** Runs the main looper's due tasks until no request is in flight and nothing is left to run. */
    protected static void settle() {
        // This gives up after 15 seconds, polling every 10 ms, and both conditions must hold in
        // the same round.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A reply handled in this round can post more work or start another request, so both
            // are checked after idling.
            if (RequestQueue.pendingRequests() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            pause();
        }
        fail("network did not settle");
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                pause();
            }
        } catch (Exception e) {
            // Exceptions from the condition fail the test as assertions.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Sleep clears the interrupt flag, so it is set again here.
            Thread.currentThread().interrupt();
        }
    }

    /** A mobile number no other test uses. */
    protected static String newPhone() {
        // The result has eleven digits: 139 plus the value modulo 100000000, zero-padded. For
        // example, 1234 gives 13900001234.
        return String.format("139%08d", (System.nanoTime() / 1000 + phones.incrementAndGet()) % 100000000);
    }

    /** Calls the stand-in directly (as curl would) and returns its envelope. */
    protected static JSONObject api(String path, String... keyValues) {
        try {
            StringBuilder url = new StringBuilder(server.baseUrl()).append(path).append('?');
            // keyValues alternates name and value, and an odd count fails the test. Only values
            // are URL-encoded, as UTF-8.
            for (int i = 0; i < keyValues.length; i += 2) {
                url.append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (InputStream in = c.getInputStream()) {
                // The whole reply is parsed as one JSON object.
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account on the stand-in with the SMS code it keeps; userType 1 teacher, 2 student. */
    protected static String registerUser(String password, int userType) {
        String phone = newPhone();
        // The code must be sent first so the server has one for this phone.
        api("validate/sendCode", "phone", phone);
        JSONObject r = api("user/save", "user_name", phone, "mobile", phone, "password", password,
                "code", server.lastCode(phone), "user_type", String.valueOf(userType));
        // 200 is the envelope's success code.
        if (r.getIntValue("code") != 200) {
            fail("register failed: " + r);
        }
        return phone;
    }

    /** A token of the account (password PASSWORD), taken from the stand-in as another device would. */
    protected static String token(String phone) {
        // This logs in with PASSWORD, so it only works for accounts registered with it.
        return api("user/login", "loginname", phone, "password", PASSWORD).getJSONObject("data")
                .getJSONObject("token").getString("token");
    }

    /** The account buys 100 coins for 10.00 and the stand-in marks the order paid, as a payment would. */
    protected static void buyHundredCoins(String token) {
        // The order id from the purchase reply is what gets marked paid.
        server.markPaid(api("coin/buy", "token", token, "price", "10.00", "coins", "100").getJSONObject("data")
                .getJSONObject("payOrder").getString("order_id"));
    }

    protected static BaseApplication app() {
        return BaseApplication.getApplication();
    }

    /** Logs in on the login screen the intent opens (null: the screen itself), as a user would; returns that screen. */
    protected static LoginActivity login(Intent intent, String phone, String password) {
        // setup() runs create, start and resume.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(activity, R.id.login_username, phone);
        type(activity, R.id.login_passwd, password);
        // click settles, so the login reply has been handled by the time this returns.
        click(activity.findViewById(R.id.login_submit));
        return activity;
    }

    protected static LoginActivity login(String phone, String password) {
        return login(null, phone, password);
    }

    /** Registers a student and logs in as that student. */
    protected static LoginActivity loginNewStudent() {
        return login(registerUser(PASSWORD, 2), PASSWORD);
    }

    /** Enters as a tourist on the app's login screen. */
    protected static void enterAsTourist() {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login_tourist));
    }

    /** MainActivity showing tab `index` (0 home, 1 study, 2 ask & answer, 3 teachers, 4 personal). */
    protected static ActivityController<MainActivity> mainOnTab(int index) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The default tab's requests finish before switching, so their replies don't land on the
        // new tab.
        settle();
        ((FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(index);
        settle();
        return main;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts what `from` started last, which must be a `type`. */
    protected static <T extends Activity> ActivityController<T> following(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails unless the last started activity is of that class; with nothing started, it
        // throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return following(from, type).get();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** True if a shown TextView under root reads text (e.g. a NetWorkFrameLayout's overlay). */
    public static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        // The search goes depth-first over the children and stops at the first match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String latestDialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    public static String toast() {
        // Posted work runs first, so a toast shown from a queued task is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
