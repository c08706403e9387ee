// Stand-in for the Umeng social SDK (com.umeng.socialize.utils): its log switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
