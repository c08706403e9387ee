/*
 * Builds a WeChat PayReq from a prepay reply that passes the check and posts it to ChoosePayWay's
 * payHandler; the loading dialog closes on any reply.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.ReturnData;

/**
 * 微信预支付单：组成 PayReq 交给 PayHandler 发给微信
 */
class PrepayCallback implements ResponseCallback<JSONObject> {

    final ChoosePayWay activity;

    PrepayCallback(ChoosePayWay activity) {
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
    public void onResponse(ReturnData<JSONObject> response) {
        activity.loadingDialog.dismiss();
        JSONObject prepay = response.getData();
        if (ResponseChecker.checkData(activity, response) && prepay != null) {
            PayReq req = new PayReq();
            // Each field is copied from its lowercase key in the reply data, for example prepayid
            // into prepayId and package into packageValue; a missing key leaves that field null.
            req.appId = prepay.getString("appid");
            req.partnerId = prepay.getString("partnerid");
            req.prepayId = prepay.getString("prepayid");
            req.packageValue = prepay.getString("package");
            req.nonceStr = prepay.getString("noncestr");
            req.timeStamp = prepay.getString("timestamp");
            req.sign = prepay.getString("sign");
            // obtainMessage ties the message to payHandler and sendToTarget queues it, so the SDK
            // call happens later in handleMessage.
            activity.payHandler.obtainMessage(PayHandler.PAY_BY_WX, req).sendToTarget();
        }
    }
}
