// Stand-in for the Facebook SDK's LoginManager: sign-in completes, on the main thread, for the one
// local Facebook user the stand-in keeps (made once with a random id). Each sign-in issues a new
// current access token; logout drops it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Random;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final String[] LOCAL_USER = newLocalUser();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private static String[] newLocalUser() {
        String id = String.valueOf(100000 + new Random().nextInt(900000));
        return new String[]{id, "Facebook User " + id, "fb" + id + "@example.com"};
    }

    /** The local user as {id, name, email}. */
    public static String[] getLocalUser() {
        return LOCAL_USER;
    }

    /**
     * callbackManager is ignored; Facebook's method registers the callback with it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Activity and permissions are ignored; the real SDK opens a login screen instead of answering
     * at once.
     */
    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    Log.e("LoginManager", "no callback registered");
                } else {
                    AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
                            FacebookSdk.getApplicationId(), LOCAL_USER[0]);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
