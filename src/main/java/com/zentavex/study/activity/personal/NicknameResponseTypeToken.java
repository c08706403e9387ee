/*
 * A fastjson TypeReference giving String as the parse type for the nickname-save response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class NicknameResponseTypeToken extends TypeReference<String> {
    final AlterNicknameActivity activity;

    NicknameResponseTypeToken(AlterNicknameActivity activity) {
        this.activity = activity;
    }
}
