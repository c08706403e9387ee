// Stand-in for the maker's private util/widget library (not served).
package com.tools.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times are unix seconds, as the server sends create_time. */
public class DateUtil {

    public static String parseDate2Str(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** Relative text for recent times (刚刚 / N分钟前 / N小时前), the date otherwise. */
    public static String parseTimelineDate(long seconds) {
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) {
            return "刚刚";
        }
        if (ago < 3600) {
            return ago / 60 + "分钟前";
        }
        if (ago < 86400) {
            return ago / 3600 + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return parseDate2Str(seconds, thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd");
    }
}
