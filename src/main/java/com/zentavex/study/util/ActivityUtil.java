package com.zentavex.study.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 界面状态与时间显示工具
 */
public class ActivityUtil {

    /** True while this app's process is in the foreground (one of its screens is visible). */
    public static boolean isTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This list can be null; the app then counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package is checked; the first match decides.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** Unix seconds as a date "yyyy-MM-dd". */
    public static String getYMDSDateLine(long seconds) {
        return com.tools.util.DateUtil.parseDate2Str(seconds, "yyyy-MM-dd");
    }

    /** A length of time in seconds as months (30 days) and days, e.g. 7776000 gives "3个月". */
    public static String getMonthDayDate(long seconds) {
        // Whole days only, so 86399 seconds gives 0 days.
        long days = seconds / (24 * 3600);
        // For example, 35 days gives "1个月5天" and 30 days gives "1个月".
        String text = (days / 30 > 0 ? days / 30 + "个月" : "") + (days % 30 > 0 ? days % 30 + "天" : "");
        // Less than one day shows "0天", never an empty string.
        return text.isEmpty() ? "0天" : text;
    }
}
