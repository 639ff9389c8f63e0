// Stand-in for the Facebook SDK's GameRequestDialog: sends an invitation from the signed-in
// Facebook user (the current access token), answering on the main thread. Without a signed-in
// user or a message the request fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    private final Activity activity;
    private FacebookCallback<Result> callback;

    /**
     * Has no request id or recipients, unlike the SDK's Result.
     */
    public static class Result {
    }

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback manager is ignored; the SDK passes the dialog's activity result through it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        final String error = token == null ? "no signed-in Facebook user"
                : content.getMessage() == null || content.getMessage().isEmpty() ? "invitation needs a message" : null;
        Log.i("GameRequestDialog", "invite dialog on " + activity.getClass().getSimpleName() + ": "
                + (error != null ? error : content.getTitle() + " / " + content.getMessage() + " from " + token.getUserId()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onError(new FacebookException(error));
                } else {
                    callback.onSuccess(new Result());
                }
            }
        });
    }
}
