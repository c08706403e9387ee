/*
 * For PAY_BY_WX it takes the PayReq from msg.obj, creates a WeChat API for the request's app id,
 * registers that id and sends the request; other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付流程的消息：1 = 把预支付单交给微信。结果由 WXPayEntryActivity 以 "wx.pay.success" 广播回来。
 */
class PayHandler extends Handler {

    static final int PAY_BY_WX = 1;

    final ChoosePayWay activity;

    PayHandler(ChoosePayWay activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PAY_BY_WX:
                // Senders must put a PayReq in obj, as PrepayCallback does.
                PayReq req = (PayReq) msg.obj;
                IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
                api.registerApp(req.appId);
                api.sendReq(req);
                break;
        }
    }
}
