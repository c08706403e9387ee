// Stand-in for the Umeng analytics SDK (com.umeng.analytics): keeps the session and events locally, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    static boolean catchUncaughtExceptions;
    static Context resumed;
    static final List<String> events = new ArrayList<String>();

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) resumed = null;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
