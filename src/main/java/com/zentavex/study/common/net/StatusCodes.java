package com.zentavex.study.common.net;

/**
 * Values of ReturnData.code; 401 and 402 are handled by the response listeners.
 */
public class StatusCodes {
    public static final int SUCCESS = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int TOKEN_EXPIRED = 402;
}
