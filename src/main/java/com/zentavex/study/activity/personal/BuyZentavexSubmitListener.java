/*
 * Handles the coin order request. The loading dialog shows when the request starts and is
 * dismissed when the reply arrives, and a checked reply that carries order data opens
 * ChoosePayWay.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.activity.study.ChoosePayWay;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.PayOrderDetail;
import com.zentavex.study.model.ReturnData;

/**
 * 酷币订单已生成：到支付方式选择（请求码1）
 */
class BuyZentavexSubmitListener implements ResponseCallback<PayOrderDetail> {

    final BuyZentavexActivity activity;

    BuyZentavexSubmitListener(BuyZentavexActivity activity) {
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
        // Both the new order and the package held in vipConfig are passed on, so the payment
        // screen has the order and what it pays for.
        if (ResponseChecker.checkData(activity, response) && response.getData() != null) {
            Intent intent = new Intent(activity, ChoosePayWay.class);
            intent.putExtra("PayOrderDetail", response.getData());
            intent.putExtra("VipConfigDetail", activity.vipConfig);
            // Request code 1 lets the activity tell the payment screen's result apart from any
            // other result it receives.
            activity.startActivityForResult(intent, 1);
        }
    }
}
