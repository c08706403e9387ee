/*
 * Captures the generic list-of-MessageCount type so the unread count reply can be handed to the
 * JSON parser.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageCount;

import java.util.ArrayList;

class MessageCountTypeRef extends TypeReference<ArrayList<MessageCount>> {
	final PersonalFragment fragment;
	MessageCountTypeRef(PersonalFragment fragment){
		this.fragment = fragment;
	}
}
