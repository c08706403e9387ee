/*
 * Tests the WeChat entry screens with Robolectric: each case sets a pay result code, sends a
 * PayReq through the WeChat API, and opens the screen the API started with the intent it was
 * given. The pay screen must finish each time and send the "wx.pay.success" broadcast for code 0
 * only, showing the toast each test expects for codes -2 and -1; the share screen must also
 * finish.
 */
package com.zentavex.iaskujuniormath.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.study.PayTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Issue 10 job 7: WeChat's pay answer (broadcast "wx.pay.success" or a toast) and its share callback. */
public class WeChatCallbackTest extends PayTestBase {

    /** WeChat's answer to a payment, delivered to the screen it opens; `received` collects the broadcasts. */
    private static Activity answer(Class<? extends Activity> screen, int errCode, List<String> received) {
        Context app = RuntimeEnvironment.getApplication();
        // Each call adds another receiver writing into the same list, so a later broadcast would
        // be counted once for every receiver added so far.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("wx.pay.success"));
        WXAPIFactory.setPayResultForTests(errCode);
        WXAPIFactory.createWXAPI(app, app.getString(R.string.wxappid)).sendReq(new PayReq());
        // The API answers by starting an activity; its intent is taken from the application's
        // queue of started activities.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is pointed at the screen under test, keeping its extras, and start() settles
        // the looper after setup.
        Activity a = start(screen, fromWeChat.setClass(app, screen));
        // The screen must close itself once it has handled the answer.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void onlyASuccessIsBroadcast() {
        List<String> received = new ArrayList<String>();
        answer(WXPayEntryActivity.class, 0, received);
        // Runs queued work so the broadcast reaches the receiver before counting.
        settle();
        // Code 0 gives exactly one broadcast.
        assertEquals(1, received.size());
        answer(WXPayEntryActivity.class, -2, received);
        assertEquals("取消支付~", toast());
        answer(WXPayEntryActivity.class, -1, received);
        assertEquals("支付失败~", toast());
        // After both failure codes the count is still 1, so neither of them sent the broadcast.
        settle();
        assertEquals(1, received.size());
    }

    @Test
    public void theShareCallbackTakesWeChatsAnswerAndCloses() {
        // The shared helper already checks that the screen finishes; nothing else is checked here.
        answer(WXEntryActivity.class, 0, new ArrayList<String>());
    }
}
