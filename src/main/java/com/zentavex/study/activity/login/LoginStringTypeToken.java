/*
 * Subclassing TypeReference keeps String as the response type that getType() reports for
 * LoginActivity requests.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class LoginStringTypeToken extends TypeReference<String> {

	final LoginActivity activity;

	LoginStringTypeToken(LoginActivity activity) {
		this.activity = activity;
	}
}
