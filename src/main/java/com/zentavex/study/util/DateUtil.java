package com.zentavex.study.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示工具
 */
public class DateUtil {

    /** Unix seconds as month and day, "MM-dd". */
    public static String getMDDate(long seconds) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
