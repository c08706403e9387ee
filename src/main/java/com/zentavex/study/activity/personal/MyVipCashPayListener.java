/*
 * Handles the cash VIP order request. onStart shows the VIP screen's loading dialog. onResponse
 * dismisses it and, when the order data passes the check, opens ChoosePayWay with the order and
 * the selected plan for a result.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.activity.study.ChoosePayWay;
import com.zentavex.study.callback.ResponseCallback;
import com.zentavex.study.helper.ResponseChecker;
import com.zentavex.study.model.PayOrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Vip;

/**
 * 现金开通会员的订单已生成：到支付方式选择（已是会员则为续费），请求码1
 */
class MyVipCashPayListener implements ResponseCallback<PayOrderDetail> {

    final MyVipActivity activity;

    MyVipCashPayListener(MyVipActivity activity) {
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
        // A response with valid status but null data opens nothing.
        if (ResponseChecker.checkData(activity, response) && response.getData() != null) {
            Vip vip = activity.app.getUserDetail().getVip();
            Intent intent = new Intent(activity, ChoosePayWay.class);
            intent.putExtra("PayOrderDetail", response.getData());
            // vipConfig is the plan last picked in the plan list or set when the plans loaded.
            intent.putExtra("VipConfigDetail", activity.vipConfig);
            // A vip with status 1 gives operatorType 2. A null vip or any other status gives 1.
            intent.putExtra("operatorType", vip != null && vip.getStatus() == 1 ? 2 : 1);
            // The result comes back to the VIP activity under request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}
