/*
 * Wraps MobclickAgent page and event tracking behind one static switch, so after setRun(false)
 * every onResume, onPause and onEvent call does nothing until setRun(true) is called.
 */
package com.zentavex.study.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {
    private static boolean enabled = true;

    public static boolean isRun() {
        return enabled;
    }

    public static void setRun(boolean run) {
        AnalyticsHelper.enabled = run;
    }

    /**
     * 页面进行统计
     */
    public static void onResume(Context context) {
        if (isRun())
            MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        if (enabled)
            MobclickAgent.onPause(context);
    }

    /**
     * 事件统计
     */
    public static void onEvent(Context context, String eventId) {
        if (enabled)
            MobclickAgent.onEvent(context, eventId);
    }

}
