/*
 * Sends one HTTP request per call on a shared cached thread pool and delivers the outcome back
 * through a Handler. connect captures the caller's looper before handing the work to the pool.
 * request builds the URL or body from encode's output and reads the answer. The posted runnable
 * then closes any dialog before calling either onComplete or onFault, unless the callback is null.
 */
package com.renlara.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renlara.SDKFunctionHelper;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP requests on a worker thread. Parameters go form-encoded (as the query for GET, as the
 * body for POST). The answer body, or an error text, is handed to the callback on the looper of
 * the thread that made the call (the main looper when that thread has none).
 */
public class HttpNetWork {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void onComplete(String result);

        void onFault(String error);
    }

    /**
     * A cached pool runs requests in parallel and reuses idle threads; nothing limits how many run
     * at once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Shows a progress dialog over the SDK's activity while the request runs.
     */
    public static void asyncConnect(String url, Map<String, Object> params, HttpMethod method, HttpConnectionCallback callback) {
        // The dialog is created here on the calling thread, before connect runs, and it may be
        // null. connect dismisses it when the answer arrives.
        connect(url, params, method, callback, showDialog(SDKFunctionHelper.getInstance().getContext()));
    }

    public static void asyncConnect(Context context, String url, Map<String, ?> params, HttpMethod method, HttpConnectionCallback callback) {
        connect(url, params, method, callback, null);
    }

    public static void asyncConnectWithoutDialog(String url, Map<String, Object> params, HttpMethod method, HttpConnectionCallback callback) {
        connect(url, params, method, callback, null);
    }

    private static ProgressDialog showDialog(Context context) {
        try {
            // A dialog is shown only for a live Activity on the main thread. A non-Activity
            // context, a finishing activity or a background caller gets null, and the request runs
            // without a dialog.
            if (context instanceof Activity && !((Activity) context).isFinishing() && Looper.myLooper() == Looper.getMainLooper()) {
                ProgressDialog dialog = new ProgressDialog(context);
                dialog.setCancelable(false);
                dialog.show();
                return dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached also after an exception from show, so a failed dialog never stops the request.
        return null;
    }

    private static void connect(final String url, final Map<String, ?> params, final HttpMethod method,
                                final HttpConnectionCallback callback, final ProgressDialog dialog) {
        // Captured on the calling thread, because on a pool thread myLooper() returns null.
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error = null;
                try {
                    result = request(url, encode(params), method);
                } catch (Exception e) {
                    // String.valueOf turns a null message into "null", so fault is never null
                    // after an exception and the onFault branch is still taken.
                    error = String.valueOf(e.getMessage());
                }
                final String ok = result;
                final String fault = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the callback runs, so the callback can show its own UI.
                        // A dismiss that throws, for example on a detached window, is only logged.
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A null callback is allowed: the dialog still closes and the result is
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        if (fault == null) {
                            callback.onComplete(ok);
                        } else {
                            callback.onFault(fault);
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order, URL-encoding both sides in
     * UTF-8. For example, {a="x y", b=null} gives "a=x+y&b=". A null or empty map gives "".
     */
    private static String encode(Map<String, ?> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Answers other than HTTP 200 count as faults.
     */
    private static String request(String url, String query, HttpMethod method) throws Exception {
        LogUtils.e(method + " " + url + " " + query);
        boolean get = method == HttpMethod.GET;
        String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(ApiUrls.defaultTimeout);
            conn.setReadTimeout(ApiUrls.defaultTimeout);
            conn.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Any other status, 201 or 204 included, throws with the text "http " plus the code,
            // for example "http 404", and that text reaches onFault.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new Exception("http " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads to the end of the stream and decodes the whole body as UTF-8 at once, so
            // multibyte characters split across reads stay intact.
            while ((len = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, so the connection is always released.
            conn.disconnect();
        }
    }
}
