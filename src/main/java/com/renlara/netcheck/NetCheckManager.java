/*
 * Keeps the key, secret, addresses and params in one shared instance. init must come before
 * register; otherwise register only logs and returns. register takes a snapshot of the addresses
 * and params and queues one pass over them on a single worker thread, where reachable tries a TCP
 * connect per address and each result is logged. destroy stops the worker, and a later register
 * starts a new one.
 */
package com.renlara.netcheck;

import android.content.Context;

import com.renlara.sdk.utils.LogUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Network diagnosis: once registered with a key and secret, it checks on a worker thread that
 * each configured address ("host" or "host:port", port 80 by default) accepts a connection and
 * logs the result with the custom params.
 */
public class NetCheckManager {
    private static NetCheckManager instance;
    private String appKey;
    private String appSecret;
    private List<String> ips = new ArrayList<>();
    private Map<String, String> params = new HashMap<>();
    private ExecutorService executor;

    /**
     * One instance for the process; the context is not needed.
     */
    public static synchronized NetCheckManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetCheckManager();
        }
        return instance;
    }

    public void init(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setCustomData(List<String> ips, Map<String, String> params) {
        // Copies both inputs, so later changes to the caller's collections have no effect. A null
        // input becomes an empty collection.
        this.ips = ips == null ? new ArrayList<String>() : new ArrayList<>(ips);
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public synchronized void register() {
        if (appKey == null || appSecret == null) {
            LogUtils.e("net check not initialized");
            return;
        }
        // One worker thread: repeated register calls queue their passes and run them in order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The snapshot is taken under the lock, so a setCustomData call during a running pass does
        // not change that pass.
        final List<String> targets = new ArrayList<>(ips);
        final Map<String, String> custom = new HashMap<>(params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (String target : targets) {
                    LogUtils.e("net check " + target + " " + (reachable(target) ? "ok" : "fail") + " " + custom);
                }
            }
        });
    }

    private static boolean reachable(String target) {
        String host = target;
        int port = 80;
        int colon = target.lastIndexOf(':');
        // Splits at the last colon only when it is not the first character. "h:8080" gives host h
        // and port 8080, while "h:abc" keeps the whole text as the host with port 80.
        if (colon > 0) {
            try {
                port = Integer.parseInt(target.substring(colon + 1));
                host = target.substring(0, colon);
            } catch (NumberFormatException e) {
                host = target;
            }
        }
        Socket socket = new Socket();
        try {
            // Waits at most 3000 ms for the connection. A refused, timed-out or unresolvable
            // address, or a port out of range, is caught and reported as fail.
            socket.connect(new InetSocketAddress(host, port), 3000);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Safe to call when never initialized.
     */
    public synchronized void destroy() {
        if (executor != null) {
            // shutdownNow asks a running pass to stop and drops any queued ones. Clearing the
            // field lets the next register make a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}
