/*
 * Drives the send-answer request for AskDetailActivity. onStart shows the loading dialog, disables
 * the send button and hides the keyboard; every outcome dismisses the dialog and re-enables the
 * button. On success it reads the new answer total from the response and reloads the answers.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.model.ReturnData;
import com.tools.util.InputUtil;

class AnswerSendCallback implements ResponseCallback<String> {
	final AskDetailActivity activity;
	final String previousText;

	AnswerSendCallback(AskDetailActivity activity, String previousText) {
		this.activity = activity;
		this.previousText = previousText;
	}

	@Override
	public void onStart(String url) {
		// 显示Loading框
		activity.loadingDialog.show();

		activity.sendButton.setEnabled(false);

		InputUtil.hideKeyboard(activity.answerInput);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 取消Loading框
		activity.loadingDialog.dismiss();

		activity.sendButton.setEnabled(true);

		// On error, restores the previous text so the user can send it again.
		activity.answerInput.setText(previousText);
	}

	@Override
	public void onResponse(ReturnData<String> returnData) {
		if (returnData.isSuccess()) {
			// 刷新回答列表
			String jsonStr = returnData.getData();
			// The data string is parsed as a JSON object; getIntValue gives 0 when "total" is
			// missing.
			JSONObject jBean = JSONObject.parseObject(jsonStr);
			activity.newAnswerCount = jBean.getIntValue("total");
			// Zeroed before loadAnswers runs, so that call sees the reset value.
			activity.lastRequestTime = 0;
			
			activity.loadAnswers();

			activity.loadingDialog.dismiss();
		} else {
			// 取消Loading框
			activity.loadingDialog.dismiss();

			// 显示信息
			activity.showToast(returnData.msg);
		}
		activity.resetAnswerInput();
		activity.sendButton.setEnabled(true);
	}

}
