/*
 * Gates reloading of nearby teachers on a request number. Each message carries its number in arg1,
 * and a message whose number is below the fragment's current refreshCount is dropped.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.tools.util.LogUtil;

class RefreshHandler extends Handler {
	final TeacherMapTabFragment fragment;
	
RefreshHandler(TeacherMapTabFragment fragment) {
	this.fragment=fragment;
}
        @Override
        public void handleMessage(Message msg) {
        	LogUtil.d("handler message----------------");
        	if (msg.arg1>=fragment.refreshCount) {
        		fragment.loadNearbyTeachers();
			}
        }
   }
