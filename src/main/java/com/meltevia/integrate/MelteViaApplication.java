/*
 * Forwards the game Application's four hooks to LifeCycleHelper, fetching it again through
 * getInstance on each call.
 */
package com.meltevia.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.helper.LifeCycleHelper;

/**
 * Application hooks of the game's Application, handed on to LifeCycleHelper. The helper is made
 * here before any activity exists, so its activity stays unset; the settings it reads are cached
 * by MelteviaSDK.getData from the first activity that asks.
 */
public class MelteViaApplication {

  public static void applicationOnCreate(Application application) {
    // onCreate and init pass the application; the other two hooks pass none.
    LifeCycleHelper.getInstance(application, null).applicationOnCreate(application);
  }

  public static void applicationInit(Application application) {
    LifeCycleHelper.getInstance(application, null).applicationInit(application);
  }

  public static void applicationAttachBaseContext(Context base) {
    // Android runs attachBaseContext before onCreate, so the helper is first fetched here with no
    // application and no activity.
    LifeCycleHelper.getInstance(null, null).applicationAttachBaseContext(base);
  }

  public static void applicationOnConfigurationChanged(Configuration newConfig) {
    LifeCycleHelper.getInstance(null, null).applicationOnConfigurationChanged(newConfig);
  }
}
