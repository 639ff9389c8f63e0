// Stand-in for Firebase Analytics: keeps and logs every event it is given (nothing is sent anywhere).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every logged event as "name params", oldest first. */
    public static final List<String> LOGGED = new ArrayList<String>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Events are only kept and logged; Firebase checks event names and uploads events.
     */
    public void logEvent(String name, Bundle params) {
        String entry = name + " " + toText(params);
        synchronized (LOGGED) {
            LOGGED.add(entry);
        }
        Log.i("FirebaseAnalytics", "logEvent " + entry);
    }

    private static String toText(Bundle params) {
        if (params == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : new java.util.TreeSet<String>(params.keySet())) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.append('}').toString();
    }
}
