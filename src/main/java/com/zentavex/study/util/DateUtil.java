package com.zentavex.study.util;

/**
 * 日期显示工具
 */
public class DateUtil {

    /** Unix seconds as month and day, "MM-dd". */
    public static String getMDDate(long seconds) {
        // Same seconds-based formatter as the date line, without the year.
        return com.tools.util.DateUtil.parseDate2Str(seconds, "MM-dd");
    }
}
