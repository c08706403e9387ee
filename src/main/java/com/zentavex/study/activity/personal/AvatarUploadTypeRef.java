/*
 * Captures the generic UserDetail type so the avatar upload reply can be handed to the JSON
 * parser.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class AvatarUploadTypeRef extends TypeReference<UserDetail> {
	final AvatarUploadTask task;
	AvatarUploadTypeRef(AvatarUploadTask task){
		this.task = task;
	}
}
