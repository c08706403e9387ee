package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

/**
 * Type token for parsing the response data as a String.
 */
class AskDetailTypeRef extends TypeReference<String> {
	final AskDetailActivity activity;

	AskDetailTypeRef(AskDetailActivity askDetailActivity) {
		this.activity = askDetailActivity;
	}
}
