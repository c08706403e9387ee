package com.zentavex.study.helper;

import java.util.regex.Pattern;

/**
 * Checks user input before it is sent.
 */
public class InputChecker {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** Usernames are mobile numbers. */
    public static boolean checkUsername(String username) {
        // The whole string must match, so spaces or a country prefix fail; a null username throws.
        return MOBILE.matcher(username).matches();
    }
}
