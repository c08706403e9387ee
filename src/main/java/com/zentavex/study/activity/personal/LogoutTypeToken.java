/*
 * Tells fastjson to parse the logout reply's data as a String.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class LogoutTypeToken extends TypeReference<String> {
    final SettingActivity activity;

    LogoutTypeToken(SettingActivity activity) {
        this.activity = activity;
    }
}
