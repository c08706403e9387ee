/*
 * Captures the generic type String via fastjson's TypeReference; the activity field is only
 * stored.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class InvitationTypeToken extends TypeReference<String> {

    final InvitationActivity activity;

    InvitationTypeToken(InvitationActivity activity) {
        this.activity = activity;
    }
}
