/*
 * Captures the List<UserDetail> type at runtime, so the invitee list reply parses into UserDetail
 * items and not raw JSON objects.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

import java.util.List;

class UserListTypeRef extends TypeReference<List<UserDetail>> {

    final AskEditTwoActivity activity;

    UserListTypeRef(final AskEditTwoActivity activity) {
        super();
        this.activity = activity;
    }
}
