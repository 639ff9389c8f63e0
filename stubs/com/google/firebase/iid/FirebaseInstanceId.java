// Stand-in for Firebase Instance ID: makes this install's token once, keeps it, and hands it to
// the running messaging services through onNewToken when it is made.
package com.google.firebase.iid;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase's getToken may return null until the token is fetched.
     */
    public String getToken() {
        String made = null;
        synchronized (this) {
            if (token == null) {
                token = made = UUID.randomUUID().toString().replace("-", "");
            }
        }
        if (made != null) {
            Log.i("FirebaseInstanceId", "new token " + made);
            FirebaseMessagingService.dispatchNewToken(made);
        }
        return token;
    }
}
