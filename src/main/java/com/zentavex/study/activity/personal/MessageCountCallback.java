/*
 * Shows the unread message badge on the personal tab. The badge is hidden when a request starts or
 * fails. On code 200 the counts of the first two entries are parsed and summed, and only a
 * positive total shows the number and hides the no-message indicator. Other codes show the server
 * message.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class MessageCountCallback implements ResponseCallback<ArrayList<MessageCount>> {
	final PersonalFragment fragment;
	MessageCountCallback(PersonalFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onStart(String url) {
		fragment.messageNumView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.messageNumView.setVisibility(View.INVISIBLE);
		fragment.messageNumView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<MessageCount>> returnData) {
		if (returnData.getCode() == 200) {
			int topic = Integer.parseInt(returnData.getData().get(0).getCount());
			int system = Integer.parseInt(returnData.getData().get(1).getCount());
			// Counts "2" and "3" sum to 5, shown as "5"; "0" and "0" leave the badge hidden.
			int count = topic + system;
			if (count > 0) {
				fragment.messageNumView.setVisibility(View.VISIBLE);
				fragment.messageNumView.setText(count + "");
				fragment.messageMoreView.setVisibility(View.INVISIBLE);
			}
		} else {
			fragment.showToast(returnData.getMsg());
			
		}
	}
}
