/*
 * Captures UserDetail as a runtime type through TypeReference, so a LoginActivity request can
 * parse its reply data into that model.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class LoginUserDetailTypeToken extends TypeReference<UserDetail> {

	final LoginActivity activity;

	LoginUserDetailTypeToken(LoginActivity activity) {
		this.activity = activity;
	}
}
