/*
 * Gives SignInActivity's register and send-code requests String as the response type, through
 * TypeReference's captured generic.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class SignInStringTypeToken extends TypeReference<String> {

	final SignInActivity activity;

	SignInStringTypeToken(SignInActivity activity) {
		this.activity = activity;
	}
}
