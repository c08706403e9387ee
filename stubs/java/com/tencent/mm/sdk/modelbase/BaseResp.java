// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase): WeChat's answer; errCode 0 ok, -2 user cancel, else failure.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
