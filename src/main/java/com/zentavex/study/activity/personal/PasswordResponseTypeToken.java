/*
 * Gives the request layer a fastjson TypeReference whose reply data type is a plain String.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class PasswordResponseTypeToken extends TypeReference<String> {
    final AlterPasswordActivity activity;

    PasswordResponseTypeToken(AlterPasswordActivity activity) {
        this.activity = activity;
    }
}
