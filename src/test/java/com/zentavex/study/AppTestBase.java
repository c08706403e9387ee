package com.zentavex.study;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
 * to wait for the network and to set up accounts on the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StandInServer server = TestBaseApplication.server;
    private static final AtomicInteger phones = new AtomicInteger();

    /** A reply still on its way must not land in the next test. */
    @After
    public void settleAfterTest() {
        settle();
    }

    /** Runs the main looper's due tasks until no request is in flight and nothing is left to run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A mobile number no other test uses. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones.incrementAndGet()) % 100000000);
    }

    /** Calls the stand-in directly (as curl would) and returns its envelope. */
    protected static JSONObject api(String path, String... keyValues) {
        try {
            StringBuilder url = new StringBuilder(server.baseUrl()).append(path).append('?');
            for (int i = 0; i < keyValues.length; i += 2) {
                url.append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (InputStream in = c.getInputStream()) {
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
        api("validate/sendCode", "phone", phone);
        JSONObject r = api("user/save", "user_name", phone, "mobile", phone, "password", password,
                "code", server.lastCode(phone), "user_type", String.valueOf(userType));
        if (r.getIntValue("code") != 200) {
            fail("register failed: " + r);
        }
        return phone;
    }

    /** Logs in through the app's own login screen, as a user would; returns that screen. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_passwd)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        settle();
        return activity;
    }
}
