/*
 * Handles replies for the paged message detail list. The loading view appears only on the first
 * load, and each reply ends the pull-to-refresh. Data that ResponseChecker accepts for the current
 * page replaces the list on page 1 and is appended on later pages, then the adapter is notified.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.MessageDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class MessageListCallback implements ResponseCallback<ArrayList<MessageDetail>> {
	final MyMessageDetailActivity activity;

	MessageListCallback(MyMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		if (activity.isFirstLoad)
			activity.loadingView.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingView.dismissLoading();
		activity.loadingView.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<MessageDetail>> returnData) {
		activity.refreshListView.onRefreshComplete();
		activity.loadingView.dismissLoading();
		// Cleared before the check, so later loads never show the full-screen loading view, even
		// when this reply is rejected.
		activity.isFirstLoad = false;
		if (ResponseChecker.checkData(activity.getBaseContext(), returnData, activity.loadingView, activity.page)) {
			activity.total = returnData.getTotal();
			if (activity.page == 1) {
				activity.messages.clear();
			}
			if (returnData.getData() != null) {
				// 记录最后一条记录的时间
				activity.lastTime = "" + returnData.getData().get(returnData.getData().size() - 1).getMessage().getCreate_time();
				activity.messages.addAll(returnData.getData());
			}

			activity.adapter.notifyDataSetChanged();
		}
	}

}
