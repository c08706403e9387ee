// Stand-in for the Umeng analytics SDK (com.umeng.analytics): there is no analytics cloud, so sessions, events and
// crashes are neither kept nor sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
