/*
 * Captures the generic UserDetail type so the user detail refresh reply can be handed to the JSON
 * parser.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class UserDetailTypeRef extends TypeReference<UserDetail> {
	final PersonalFragment fragment;
	UserDetailTypeRef(PersonalFragment fragment){
		this.fragment = fragment;
	}
}
