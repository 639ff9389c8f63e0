// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain android.app.Service
// whose callbacks do nothing by default; running instances are kept so that a new instance-id
// token reaches them through onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessagingService extends Service {
    /**
     * Tokens reach only services already created; Firebase starts the service itself to deliver
     * onNewToken.
     */
    static final List<FirebaseMessagingService> RUNNING = new ArrayList<FirebaseMessagingService>();

    /** Hands a new token to every running messaging service. */
    public static void dispatchNewToken(String token) {
        List<FirebaseMessagingService> services;
        synchronized (RUNNING) {
            services = new ArrayList<FirebaseMessagingService>(RUNNING);
        }
        for (FirebaseMessagingService service : services) {
            service.onNewToken(token);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String messageId) {
    }

    public void onNewToken(String token) {
    }
}
