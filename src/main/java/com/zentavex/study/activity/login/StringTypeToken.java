/*
 * Supplies String as the captured response type, through TypeReference, for requests made from
 * FindPasswordActivity.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class StringTypeToken extends TypeReference<String> {

	final FindPasswordActivity activity;

	StringTypeToken(FindPasswordActivity activity) {
		this.activity = activity;
	}
}
