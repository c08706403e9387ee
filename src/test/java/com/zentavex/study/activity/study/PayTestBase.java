package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.iaskujuniormath.wxapi.WXPayEntryActivity;
import com.zentavex.study.activity.personal.BuyZentavexActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** Helpers of the coins, VIP, course and payment tests (issue 10). */
public abstract class PayTestBase extends StudyTestBase {
    /**
     * Keyed by activity instance, so returnTo can find the request intent and the controller of a
     * screen opened through follow.
     */
    private static final Map<Activity, Intent> startedWith = new HashMap<Activity, Intent>();
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

    @Before
    public void unpaidWeChatAndPlayableVideos() {
        // -2 (cancel) by default; payWithWeChat sets 0 for a successful payment.
        WXAPIFactory.setPayResultForTests(-2);
        // Every media source reports 60000 ms with no preparation delay, so videos prepare and can
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A new student who bought `hundreds` x 100 coins (paid on the stand-in), logged in through the app; returns a token. */
    public static String loginStudent(int hundreds) {
        String phone = registerUser(PASSWORD, 2);
        String token = token(phone);
        for (int i = 0; i < hundreds; i++) {
            // Each purchase adds 100 coins: for example 3 gives 300.
            buyHundredCoins(token);
        }
        // Logs in after buying, so the app's first view of the account already includes the coins.
        login(phone, PASSWORD);
        return token;
    }

    /** The user's coin/vip as the stand-in keeps them. */
    public static JSONObject account(String token) {
        return api("user/get", "token", token).getJSONObject("data");
    }

    public static String coins(String token) {
        return account(token).getJSONObject("coin").getString("coins");
    }

    /** The intent as the other side gets it: parcelled, so its extras are copies (null stays null). */
    static Intent delivered(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds before reading, otherwise createFromParcel would start at the end of the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Like AppTestBase.follow, but hands the intent over parcelled, as the system does, and remembers it and the
     * controller for returnTo.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if a screen of another type was started; throws NullPointerException if none was
        // started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, delivered(intent)).setup();
        settle();
        T activity = controller.get();
        startedWith.put(activity, intent);
        controllers.put(activity, controller);
        return activity;
    }

    /** Hands the finished child's result to the parent that started it and destroys the child, as the system does. */
    public static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Uses the original request intent, so the result matches what the parent started. The
        // child's result is parcelled like the request.
        shadowOf(parent).receiveResult(startedWith.get(child), shadowOf(child).getResultCode(), delivered(shadowOf(child).getResultIntent()));
        settle();
        // Throws NullPointerException if the child was not opened through follow.
        controllers.remove(child).pause().stop().destroy();
    }

    /** The visible TextView reading `text` under root (e.g. the player bar's "开通VIP"), or null. */
    public static TextView findText(View root, String text) {
        // Only visible TextViews match; the search is depth-first and returns the first match in
        // child order.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** OK on the dialog shown last, after checking its message. */
    public static void confirm(String message) {
        assertEquals(message, latestDialogMessage());
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Pays ChoosePayWay's order with WeChat. Paid: the stand-in marks the order paid and WeChat answers
     * success, and the PayResultActivity that follows is returned; unpaid: WeChat answers cancel, null.
     */
    public static PayResultActivity payWithWeChat(ChoosePayWay pay, boolean paid) {
        WXAPIFactory.setPayResultForTests(paid ? 0 : -2);
        click(pay.findViewById(R.id.study_choose_wx_tv));
        if (paid) {
            // Marked paid before WeChat answers, so any check of the order that follows sees it
            // paid.
            assertTrue(server.markPaid(pay.payOrder.getOrder_id()));
        }
        WXPayEntryActivity wx = follow(pay, WXPayEntryActivity.class);
        // WXPayEntryActivity finishes as soon as it has handed on the answer.
        assertTrue(wx.isFinishing());
        return paid ? follow(pay, PayResultActivity.class) : null;
    }

    /** From the coin shop that `screen` opened: the first pack bought and paid with WeChat, back on `screen`. */
    public static void buyCoinsFrom(Activity screen) {
        BuyZentavexActivity buy = follow(screen, BuyZentavexActivity.class);
        click(buy.findViewById(R.id.vip_submit));
        ChoosePayWay pay = follow(buy, ChoosePayWay.class);
        complete(payWithWeChat(pay, true), pay, buy);
        returnTo(screen, buy);
    }

    /** "完成" on the result screen: RESULT_OK goes back through ChoosePayWay to the screen that opened it. */
    public static void complete(PayResultActivity result, ChoosePayWay pay, Activity opener) {
        click(result.findViewById(R.id.pay_complete_tv));
        // The result must reach ChoosePayWay first, because ChoosePayWay finishes on it; only then
        // can ChoosePayWay's own result reach the opener.
        returnTo(pay, result);
        returnTo(opener, pay);
    }
}
