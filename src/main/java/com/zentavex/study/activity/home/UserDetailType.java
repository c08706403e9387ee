/*
 * Captures the UserDetail type so fastjson can parse the login response into it.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class UserDetailType extends TypeReference<UserDetail> {

    final HomeTabFragment fragment;

    UserDetailType(HomeTabFragment fragment) {
        this.fragment = fragment;
    }
}
