/*
 * Handles the course order request: the loading dialog opens at start and closes on reply, and an
 * order detail that passes the check and is not null is passed to ChoosePayWay.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.PayOrderDetail;
import com.zentavex.study.model.ReturnData;

/**
 * 生成课程订单的结果：成功后到支付方式选择（请求码1，成功返回时课程页关闭）
 */
class CreateOrderCallback implements ResponseCallback<PayOrderDetail> {

    final CourseDetailActivity activity;

    CreateOrderCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<PayOrderDetail> response) {
        activity.loadingDialog.dismiss();
        if (ResponseChecker.checkData(activity, response) && response.getData() != null) {
            Intent intent = new Intent(activity, ChoosePayWay.class);
            // The detail travels under the key "PayOrderDetail", which ChoosePayWay must read back
            // with the same key.
            intent.putExtra("PayOrderDetail", response.getData());
            activity.startActivityForResult(intent, 1);
        }
    }
}
