// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi). No WeChat app: a PayReq is answered at once by starting
// <package>.wxapi.WXPayEntryActivity with an unpaid result (user cancel, -2) unless a test called setPayResultForTests.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    static int payResult = -2;

    /**
     * appId is ignored; the real factory binds it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    /** Test hook: the errCode the next payments end with (0 = paid). */
    public static void setPayResultForTests(int errCode) {
        payResult = errCode;
    }
}
