/*
 * Checks that a broadcast to RemindReceiver posts one notification, titled with the app name,
 * showing a clock_info line and opening StartActivity, and posts none while the app's process is
 * foreground. Both cases go through remind, which sets the process importance, sends the
 * broadcast, drains the main looper and reads what the shadow NotificationManager holds.
 */
package com.zentavex.study.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.AppTestBase;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.umeng.PushTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Issue 11 job 2: a study reminder posts a notification that opens the app. */
public class RemindReceiverTest extends AppTestBase {

    /**
     * Idling the main looper lets the sent broadcast reach the receiver before the notifications
     * are read.
     */
    private static List<Notification> remind(boolean appInFront) {
        PushTest.appInFront(appInFront);
        Context context = BaseApplication.getApplication();
        context.sendBroadcast(new Intent(context, RemindReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        return PushTest.notifications();
    }

    @Test
    public void aReminderShowsALineOfClockInfoAndOpensTheApp() {
        Context context = BaseApplication.getApplication();
        List<String> lines = Arrays.asList(context.getResources().getStringArray(R.array.clock_info));
        // Each of the three rounds expects exactly one notification, so each reminder must replace
        // the earlier one rather than add to it; any line of clock_info passes as the text.
        for (int i = 0; i < 3; i++) {
            List<Notification> posted = remind(false);
            assertEquals(1, posted.size());
            Notification n = posted.get(0);
            assertTrue(lines.contains(shadowOf(n).getContentText().toString()));
            assertEquals(context.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
            assertEquals(StartActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void noReminderWhileTheAppIsInFront() {
        assertTrue(remind(true).isEmpty());
    }
}
