/*
 * Carries the String type so the send-answer response data is parsed as text.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

class AnswerSendTypeRef extends TypeReference<String> {
	final AskDetailActivity activity;

	AnswerSendTypeRef(AskDetailActivity askDetailActivity) {
		this.activity = askDetailActivity;
	}
}
