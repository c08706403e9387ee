/*
 * Drives MyPushIntentService with push messages and checks the notification it posts. A type 1
 * extra opens AskDetailActivity with the askId and sets the ASK_FROM_PUSH preference. A type 0
 * extra opens WebActivity on its url, or StartActivity when the url is empty. Nothing is posted
 * when the app is foreground, for a go_app message, or when the body is not JSON. Each test sets
 * the process importance with appInFront, sends a message with push or pushBody, then reads the
 * shadow NotificationManager and the Intent saved in a notification's PendingIntent.
 */
package com.zentavex.study.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

/** Issue 11 job 1: a push opens a question or a web page from its notification (the badge: MainActivityTest). */
public class PushTest extends AppTestBase {

    /**
     * Builds a process entry named after the app's package, with pid 1, and makes it the only
     * running process the shadow ActivityManager reports; RemindReceiverTest uses this too.
     */
    public static void appInFront(boolean front) {
        Context context = BaseApplication.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    public static List<Notification> notifications() {
        Context context = BaseApplication.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /**
     * Puts ticker, title, text and after_open into a body object; extra is pasted in unquoted, so
     * callers pass JSON text.
     */
    private static void push(String afterOpen, String extra) {
        String body = "{\"body\":{\"ticker\":\"新消息\",\"title\":\"有人回答\",\"text\":\"快去看看\",\"after_open\":\""
                + afterOpen + "\"},\"extra\":" + extra + "}";
        pushBody(body);
    }

    private static void pushBody(String body) {
        Intent intent = new Intent(BaseApplication.getApplication(), MyPushIntentService.class).putExtra("body", body);
        // handleIntent runs the service's work on this thread at once; the looper is then idled so
        // anything that work posted to the main thread runs before the asserts.
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Notification n) {
        // The Intent the notification would start, read back from its PendingIntent through
        // Robolectric.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aQuestionPushOpensTheQuestion() {
        appInFront(false);
        // Two different ids show that the askId in the opened Intent is taken from the extra
        // rather than fixed.
        for (String askId : new String[]{"3", "7"}) {
            push("go_activity", "{\"type\":\"1\",\"askId\":\"" + askId + "\",\"coins\":\"5\"}");
            Notification n = notifications().get(0);
            assertEquals("快去看看", shadowOf(n).getContentText().toString());
            assertEquals("有人回答", shadowOf(n).getContentTitle().toString());
            Intent intent = opened(n);
            assertEquals(AskDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(askId, intent.getStringExtra("askId"));
            assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.ASK_FROM_PUSH));
        }
    }

    @Test
    public void aWebPushOpensThePageOrTheApp() {
        appInFront(false);
        String url = server.baseUrl() + "wap/coins/rules";
        push("go_activity", "{\"type\":\"0\",\"url\":\"" + url + "\"}");
        Intent intent = opened(notifications().get(0));
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.message_or_accept_share_title),
                ((TextView) web.findViewById(R.id.titlebar_center_text)).getText().toString());
        assertEquals(web.getString(R.string.message_or_accept_share_content), intent.getStringExtra("content"));
        // An empty url must fall back to StartActivity instead of WebActivity.
        push("go_activity", "{\"type\":\"0\",\"url\":\"\"}");
        assertEquals(StartActivity.class.getName(), opened(notifications().get(0)).getComponent().getClassName());
    }

    @Test
    public void aPushWhileTheAppIsInFrontPostsNothing() {
        appInFront(true);
        push("go_activity", "{\"type\":\"1\",\"askId\":\"3\"}");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void otherPushesPostNothing() {
        appInFront(false);
        push("go_app", "{\"type\":\"1\",\"askId\":\"3\"}");
        // A body that is not JSON must not throw out of handleIntent, or this test fails before
        // its assert.
        pushBody("not json");
        assertTrue(notifications().isEmpty());
    }
}
