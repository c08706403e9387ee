package com.zentavex.study.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ReturnData;

import java.lang.reflect.Type;

/**
 * Turns a reply body into a ReturnData. A body that is missing or not the expected JSON gives a
 * ReturnData with code -1 and a message, since callers read code at once.
 */
public class JsonParser {
    /**
     * Code given to replies that could not be parsed.
     */
    private static final int PARSE_ERROR = -1;

    /** data is left in fastjson's generic form (JSONObject, JSONArray, String, number). */
    public static ReturnData parseJson(String json) {
        try {
            // A null result, as for a missing body, is treated the same as bad JSON.
            ReturnData returnData = JSON.parseObject(json, ReturnData.class);
            if (returnData != null) {
                return returnData;
            }
        } catch (JSONException e) {
            // Only JSONException is caught; other exceptions reach the caller.
            e.printStackTrace();
        }
        return parseError();
    }

    /** type is the type of data, e.g. a TypeReference's getType(). */
    public static <T> ReturnData<T> parseJson(String json, Type type) {
        try {
            // The anonymous subclass lets TypeReference keep ReturnData<T>, with type filling in
            // T, so data is built as that type.
            ReturnData<T> returnData = JSON.parseObject(json, new TypeReference<ReturnData<T>>(type) {
            });
            if (returnData != null) {
                return returnData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseError();
    }

    private static <T> ReturnData<T> parseError() {
        ReturnData<T> returnData = new ReturnData<T>();
        returnData.setCode(PARSE_ERROR);
        // This text reaches the user, since checkData toasts msg on failure.
        returnData.setMsg("数据解析失败");
        return returnData;
    }
}
