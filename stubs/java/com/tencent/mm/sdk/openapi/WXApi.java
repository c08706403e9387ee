// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): what WeChat does with the app's requests, and reading its answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

class WXApi implements IWXAPI {
    static final String EXTRA_COMMAND = "_wxapi_command_type";
    static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";
    static final int COMMAND_PAY_BY_WX = 5;
    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    /** The real SDK registers the app id with WeChat; there is no WeChat here. */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Any request other than a PayReq gives false here, while the real SDK also passes other
        // request kinds on to WeChat.
        if (!(req instanceof PayReq)) return false;
        int errCode = WXAPIFactory.payResult;
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_COMMAND, COMMAND_PAY_BY_WX)
                .putExtra(EXTRA_ERRCODE, errCode)
                .putExtra(EXTRA_ERRSTR, errCode == 0 ? "" : errCode == -2 ? "cancel" : "fail");
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) return false;
        // A plain BaseResp is built whatever the command, where the real SDK hands a PayResp to
        // onResp for a payment answer.
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
        resp.errStr = intent.getStringExtra(EXTRA_ERRSTR);
        handler.onResp(resp);
        return true;
    }
}
