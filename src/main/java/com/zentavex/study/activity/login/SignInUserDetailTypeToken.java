/*
 * Captures UserDetail through TypeReference, so SignInActivity's login request can parse the reply
 * data into that model.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class SignInUserDetailTypeToken extends TypeReference<UserDetail> {

	final SignInActivity activity;

	SignInUserDetailTypeToken(SignInActivity activity) {
		this.activity = activity;
	}
}
