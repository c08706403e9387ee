package com.zentavex.study.common.net;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.cache.plus.ImageLoader;
import com.android.volley.request.JsonArrayRequest;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResponseCallback;
import com.tools.util.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestHelper {
    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, Map<String, String> params) {
        return sendRequest(context, url, callback, null, params);

    }

    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, final Type type, Map<String, String> params) {
        return sendRequest(context, url, callback, type, params, false);
    }

    /**
     * Adds the token to the caller's map, so params must be mutable and is changed after the call.
     */
    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, final Type type, final Map<String, String> params,
                                         boolean cache) {
        // onStart is called synchronously, before the request is queued.
        callback.onStart(url);
        // 在加入令牌前记录参数，避免令牌写入日志
        LogUtil.d("----params url=" + url + "  params=" + params);
        params.put(PrefKeys.KEY_TOKEN, BaseApplication.getApplication().getToken()
                .getToken());
        // Both listeners keep the context, so it must stay usable until the response arrives.
        StringRequest request = new ParamsStringRequest(url, new JsonResponseListener(type, url, context, callback), new ErrorResponseListener(callback, context), params);

        // The URL is the tag, so cancelling by the returned URL cancels every pending request to
        // that URL.
        request.setTag(url);
        // Responses are never taken from the Volley cache; the cache argument is not used.
        request.setShouldCache(false);
        RequestManager.getInstance(context).getRequestQueue().add(request);
        return url;

    }

    protected static void doNothing(String response) {

    }

    /**
     * Same flow as sendRequest but posted as multipart form fields plus files.
     */
    public static <T> String sendMultipartRequest(final Context context, final String url,
                                                  final ResponseCallback<T> callback, final Type type, final HashMap<String, String> params,
                                                  final HashMap<String, String> files) {
        callback.onStart(url);
        // 在加入令牌前记录参数，避免令牌写入日志
        LogUtil.d("----params url=" + url + "  params=" + params);
        // Runs before the null check below, so a null params map throws here.
        params.put(PrefKeys.KEY_TOKEN, BaseApplication.getApplication().getToken()
                .getToken());
        SimpleMultiPartRequest request = new MultipartRequest(url, new MultipartResponseListener(type, context, callback), new MultipartErrorListener(callback));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The token was already added, so it is filtered out of the per-field log.
                if (!PrefKeys.KEY_TOKEN.equals(entry.getKey())) {
                    LogUtil.d("----params " + entry.getKey() + "=" + entry.getValue());
                }
                request.addMultipartParam(entry.getKey(), entry.getKey(), entry
                        .getValue());
            }
        }

        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                LogUtil.d("----file " + entry.getKey() + "=" + entry.getValue());
                // files maps a form field name to a local file path.
                request.addFile(entry.getKey(), entry.getValue());
            }
        }

        request.setTag(url);
        request.setShouldCache(false);
        RequestManager.getInstance(context).getRequestQueue().add(request);
        return url;

    }

    /**
     * The listener built on the next line is discarded; the image is loaded through the Volley
     * image loader into imgView directly.
     */
    public static ImageLoader.ImageContainer loadImage(Context context, String url, ImageView imgView, int defaultImg, int errorImg) {
        RequestManager manager = RequestManager.getInstance(context);
        com.android.volley.toolbox.ImageLoader.getImageListener(imgView, defaultImg, errorImg);
        return manager.getImageLoaderVolley().get(url, imgView);
    }


    public static void sendJsonObjectRequest(Context context, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, requestBody, listener, errorListener);
        RequestManager.getInstance(context).getRequestQueue().add(jsonRequest);
    }

    public static void sendJsonArrayRequest(Context context, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, listener, errorListener);
        RequestManager.getInstance(context).getRequestQueue().add(jsonArrayRequest);
    }

}
