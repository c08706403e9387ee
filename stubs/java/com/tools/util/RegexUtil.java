// Stand-in for the maker's private util/widget library (not served).
package com.tools.util;

import java.util.regex.Pattern;

public class RegexUtil {
    /** The rule R.string.passwd_error states: 6 to 16 letters or digits. */
    private static final Pattern PASSWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean checkPasswd(String passwd) {
        return PASSWD.matcher(passwd).matches();
    }
}
