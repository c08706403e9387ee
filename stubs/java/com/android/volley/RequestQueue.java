// Stand-in for the VolleyPlus library (not served on Maven Central): runs requests over HttpURLConnection
// on a small thread pool and delivers results on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    private static final int THREADS = 4;
    private static final AtomicInteger PENDING = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> current = ConcurrentHashMap.newKeySet();
    private ExecutorService pool;

    public void start() {
        pool = Executors.newFixedThreadPool(THREADS, r -> {
            Thread t = new Thread(r, "volley-network");
            t.setDaemon(true);
            return t;
        });
    }

    /** Requests added to any queue and not yet delivered or dropped (lets tests wait for the network). */
    public static int pendingRequests() {
        return PENDING.get();
    }

    /**
     * Calling add before start fails here because pool is still null; in Volley a request added
     * before start waits until the dispatchers run.
     */
    public <T> Request<T> add(final Request<T> request) {
        PENDING.incrementAndGet();
        current.add(request);
        pool.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(Object tag) {
        for (Request<?> request : current) {
            if (request.getTag() == tag) {
                request.cancel();
            }
        }
    }

    private <T> void perform(Request<T> request) {
        RetryPolicy policy = request.getRetryPolicy();
        Response<T> result;
        while (true) {
            if (request.isCanceled()) {
                current.remove(request);
                PENDING.decrementAndGet();
                return;
            }
            try {
                NetworkResponse response = execute(request, policy.getCurrentTimeout());
                // A status outside 2xx becomes a bare VolleyError with no status or body and is
                // not retried, unlike Volley, which keeps the reply in the error's networkResponse
                // and retries 401 and 403 replies.
                if (response.statusCode < 200 || response.statusCode > 299) {
                    result = Response.error(new VolleyError());
                } else {
                    result = request.parseNetworkResponse(response);
                }
                break;
            } catch (SocketTimeoutException e) {
                try {
                    policy.retry(new VolleyError(e));
                } catch (VolleyError last) {
                    result = Response.error(last);
                    break;
                }
            } catch (VolleyError e) {
                result = Response.error(e);
                break;
            } catch (Exception e) {
                result = Response.error(new VolleyError(e));
                break;
            }
        }
        final Response<T> response = result;
        mainHandler.post(() -> {
            current.remove(request);
            try {
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            } finally {
                PENDING.decrementAndGet();
            }
        });
    }

    private static NetworkResponse execute(Request<?> request, int timeoutMs)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(request.shouldCache);
            if (request.getMethod() == Request.Method.POST) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return new NetworkResponse(status, new byte[0]);
            }
            try (InputStream stream = in) {
                return new NetworkResponse(status, stream.readAllBytes());
            }
        } finally {
            connection.disconnect();
        }
    }
}
