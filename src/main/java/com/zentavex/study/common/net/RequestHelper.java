/*
 * Builds and queues the app's HTTP calls. sendRequest and sendMultipartRequest call onStart, add
 * the stored token to the parameters, wrap the callback in the JSON response and error listeners,
 * tag the request with its URL and add it to the RequestManager queue, returning that URL as the
 * tag. sendPostWithFile instead writes a multipart body itself over HttpURLConnection and blocks
 * for the reply. The image and raw JSON methods pass their requests straight to RequestManager
 * without a token.
 */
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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestHelper {
    /**
     * Passes a null type, so the reply is parsed untyped.
     */
    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, Map<String, String> params) {
        return sendRequest(context, url, callback, null, params);

    }

    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, final Type type, Map<String, String> params) {
        return sendRequest(context, url, callback, type, params, false);
    }

    /**
     * Responses are never read from Volley's cache, whatever cache is passed.
     */
    public static <T> String sendRequest(final Context context, final String url,
                                         final ResponseCallback<T> callback, final Type type, final Map<String, String> params,
                                         boolean cache) {
        // onStart runs on the calling thread before the request is queued, and before the token is
        // added.
        callback.onStart(url);
        // 在加入令牌前记录参数，避免令牌写入日志
        LogUtil.d("----params url=" + url + "  params=" + params);
        // params must be non-null and writable: the caller's own map gains the token entry, and a
        // null or unmodifiable map throws here after onStart has already run.
        params.put(PrefKeys.KEY_TOKEN, BaseApplication.getApplication().getToken()
                .getToken());
        StringRequest request = new ParamsStringRequest(url, new JsonResponseListener(type, url, context, callback), new ErrorResponseListener(callback, context), params);

        // The URL doubles as the tag, so requests to the same URL share one tag for cancelling
        // through the queue.
        request.setTag(url);
        request.setShouldCache(false);
        RequestManager.getInstance(context).getRequestQueue().add(request);
        return url;

    }

    protected static void doNothing(String response) {

    }

    /**
     * files maps field names to file paths; params may be null and is then replaced by a fresh map
     * holding only the token.
     */
    public static <T> String sendMultipartRequest(final Context context, final String url,
                                                  final ResponseCallback<T> callback, final Type type, HashMap<String, String> params,
                                                  final HashMap<String, String> files) {
        callback.onStart(url);
        // 在加入令牌前记录参数，避免令牌写入日志
        LogUtil.d("----params url=" + url + "  params=" + params);
        if (params == null) params = new HashMap<String, String>();
        params.put(PrefKeys.KEY_TOKEN, BaseApplication.getApplication().getToken()
                .getToken());
        SimpleMultiPartRequest request = new MultipartRequest(url, new MultipartResponseListener(type, context, callback), new MultipartErrorListener(callback));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every entry, the token included, is sent as a part, but the token's value is
                // kept out of the log.
                if (!PrefKeys.KEY_TOKEN.equals(entry.getKey())) {
                    LogUtil.d("----params " + entry.getKey() + "=" + entry.getValue());
                }
                // Each text field becomes its own text/plain UTF-8 part.
                request.addMultipartParam(entry.getKey(), "text/plain; charset=UTF-8", entry
                        .getValue());
            }
        }

        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                LogUtil.d("----file " + entry.getKey() + "=" + entry.getValue());
                request.addFile(entry.getKey(), entry.getValue());
            }
        }

        // Tagged and uncached the same way as sendRequest.
        request.setTag(url);
        request.setShouldCache(false);
        RequestManager.getInstance(context).getRequestQueue().add(request);
        return url;

    }

    /**
     * Blocking multipart POST of the text fields and files (field name -> file); returns the reply
     * body, or null when the request fails. Must not run on the main thread.
     */
    public static String sendPostWithFile(String url, Map<String, String> params, Map<String, String> headers,
                                          Map<String, File> files) {
        // The boundary comes from the current time in milliseconds, so no field value or file may
        // contain that string.
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(PrefKeys.TIMEOUT_MS);
            conn.setReadTimeout(PrefKeys.TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Opening the output stream starts the request, so every header must be set before
            // this point.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\n");
                    // writeBytes keeps only the low byte of each char, so field names must be
                    // ASCII; the values are encoded as UTF-8 below.
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                    out.writeBytes("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
                    out.write(entry.getValue().getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\n");
                    // The file header goes through UTF-8 so that non-ASCII file names are encoded.
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + entry.getValue().getName() + "\"\r\n").getBytes("UTF-8"));
                    // The type is guessed from the file name, e.g. photo.jpg gives image/jpeg; an
                    // unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(entry.getValue().getName());
                    out.writeBytes("Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                    InputStream in = new FileInputStream(entry.getValue());
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.writeBytes("\r\n");
                }
            }
            // The closing boundary has the trailing "--" that ends the body.
            out.writeBytes("--" + boundary + "--\r\n");
            out.close();
            // From 400 up the error stream is read, so a server error body is still returned; that
            // stream can be null, giving an empty string.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, body);
                in.close();
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is disconnected on every path, success or failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream; neither stream is closed here, so callers close
     * them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * defaultImg and errorImg are not used; the image is loaded through the Volley image loader
     * into imgView directly.
     */
    public static ImageLoader.ImageContainer loadImage(Context context, String url, ImageView imgView, int defaultImg, int errorImg) {
        RequestManager manager = RequestManager.getInstance(context);
        // Returns the loader's container, which callers can use to cancel or inspect the load.
        return manager.getImageLoaderVolley().get(url, imgView);
    }


    /**
     * The listeners are used as given, and the request has no token, no tag and no retry policy of
     * its own.
     */
    public static void sendJsonObjectRequest(Context context, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, requestBody, listener, errorListener);
        RequestManager.getInstance(context).getRequestQueue().add(jsonRequest);
    }

    /**
     * Like sendJsonObjectRequest, with no body, token or tag.
     */
    public static void sendJsonArrayRequest(Context context, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, listener, errorListener);
        RequestManager.getInstance(context).getRequestQueue().add(jsonArrayRequest);
    }

}
