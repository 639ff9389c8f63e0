// Stand-in for the Facebook SDK's AppEventsLogger: logs app activations and the events it is given
// (nothing is sent anywhere).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
    public static void activateApp(Context context) {
        record("activateApp " + context.getPackageName());
    }

    /**
     * Context is ignored; the real logger takes its application id from it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        record(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder sb = new StringBuilder(eventName).append(" {");
        if (parameters != null) {
            String sep = "";
            for (String key : new TreeSet<String>(parameters.keySet())) {
                sb.append(sep).append(key).append('=').append(parameters.get(key));
                sep = ", ";
            }
        }
        record(sb.append('}').toString());
    }

    private static void record(String entry) {
        Log.i("AppEventsLogger", entry);
    }
}
