/*
 * Handles only the WeChat view: it stores pay type 2 on ChoosePayWay and then requests the prepay
 * order, so the type is set before any reply.
 */
package com.zentavex.study.activity.study;

import android.view.View;

import com.zentavex.iaskujuniormath.R;

/**
 * 支付方式选择：微信支付先向服务器取预支付单
 */
class PayClickListener implements View.OnClickListener {

    final ChoosePayWay activity;

    PayClickListener(ChoosePayWay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_choose_wx_tv:
                activity.payType = 2;
                activity.requestWxPrepayOrder();
                break;
        }
    }
}
