/*
 * Gives fastjson the UserDetail type for the user record whose handle counts TaskActivity shows.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class HandleCountTypeToken extends TypeReference<UserDetail> {
    final TaskActivity activity;

    HandleCountTypeToken(TaskActivity activity) {
        this.activity = activity;
    }
}
