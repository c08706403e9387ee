package com.zentavex.study;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单请求参数
 */
public final class OrderHelper {

    /** Params for ApiUrls.SAVE_ORDER: the course and the price the user was shown. */
    public static Map<String, String> saveOrder(String courseId, String sellPrice) {
        // Both values are put in as given. A null id or price goes into the map unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.PARAM_COURSE_ID, courseId);
        params.put(ParamKeys.PARAM_SELL_PRICE, sellPrice);
        return params;
    }
}
