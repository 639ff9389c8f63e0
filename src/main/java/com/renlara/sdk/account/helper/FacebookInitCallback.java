/*
 * When the Facebook SDK finishes initializing, this callback activates app-event logging with the
 * application context of the activity it was given at construction.
 */
package com.renlara.sdk.account.helper;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

class FacebookInitCallback implements FacebookSdk.InitializeCallback {
    final Activity activity;

    FacebookInitCallback(FacebookLoginManager facebookLoginManager, Activity activity) {
        owner = facebookLoginManager;
        this.activity = activity;
    }

    final FacebookLoginManager owner;

    @Override
    public void onInitialized() {
        AppEventsLogger.activateApp(activity.getApplicationContext());
    }
}
