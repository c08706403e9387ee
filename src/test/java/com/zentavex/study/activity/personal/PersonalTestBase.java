package com.zentavex.study.activity.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the personal tab tests: accounts set up on the stand-in, the app's login, the tab. */
abstract class PersonalTestBase extends AppTestBase {
    static final String PASSWORD = "secret1";

    static BaseApplication app() {
        return BaseApplication.getApplication();
    }

    /** A token of the user, taken from the stand-in as another device would. */
    static String tokenOf(String phone) {
        return api("user/login", "loginname", phone, "password", PASSWORD).getJSONObject("data").getJSONObject("token").getString("token");
    }

    /** A new student with 100 coins bought and paid. */
    static String studentWithCoins() {
        String phone = registerUser(PASSWORD, 2);
        JSONObject order = api("coin/buy", "token", tokenOf(phone), "price", "10.00", "coins", "100");
        server.markPaid(order.getJSONObject("data").getJSONObject("payOrder").getString("order_id"));
        return phone;
    }

    /** The user asks a question rewarded with coins and returns its id. */
    static String ask(String token, int coins) {
        return api("ask/save", "token", token, "grade_id", "8", "subject_id", "2", "title", "一道题",
                "zentavex_coin", "" + coins).getJSONObject("data").getJSONObject("ask").getString("id");
    }

    static void answer(String token, String askId, int times) {
        for (int i = 0; i < times; i++) {
            api("ask/answer/save", "token", token, "ask_id", askId, "content", "回答" + i);
        }
    }

    static void login(String phone) {
        login(phone, PASSWORD);
    }

    /** The main screen showing the personal tab (tab 4). */
    static PersonalFragment personalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        settle();
        return (PersonalFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Taps a view of the personal tab and starts what it started. */
    static <T extends Activity> T openFromTab(int viewId, Class<T> type) {
        PersonalFragment tab = personalTab();
        tab.getView().findViewById(viewId).performClick();
        return follow(tab.getActivity(), type);
    }

    /** Starts the activity that `from` started last, which must be of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return following(from, type).get();
    }

    static <T extends Activity> ActivityController<T> following(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Whether a shown TextView under the view reads the text (e.g. a NetWorkFrameLayout's overlay). */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
