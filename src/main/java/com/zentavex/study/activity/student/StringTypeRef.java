/*
 * Captures the String type, so that AskEditTwoActivity's reply data parses as plain text.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

class StringTypeRef extends TypeReference<String> {

    final AskEditTwoActivity activity;

    StringTypeRef(final AskEditTwoActivity activity) {
        super();
        this.activity = activity;
    }
}
