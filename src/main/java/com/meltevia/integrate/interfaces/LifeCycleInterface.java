/*
 * Forwarding points that the game calls from its own Activity and Application overrides, so that
 * the integration layer sees each lifecycle event.
 */
package com.meltevia.integrate.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity and application hooks the integration layer receives from the game.
 */
public interface LifeCycleInterface {
  /**
   * Receives the main activity itself, unlike the other activity hooks, which carry no activity.
   */
  void onCreate(Activity mainActivity, Bundle savedInstanceState);

  void onPause();

  void onStart();

  void onRestart();

  void onResume();

  void onNewIntent(Intent intent);

  void onStop();

  void onDestroy();

  /**
   * Application-level hooks; in Android's startup order the attachBaseContext calls come before
   * onCreate.
   */
  void applicationOnCreate(Application mainApplication);

  void activityAttachBaseContext(Context context);

  void applicationAttachBaseContext(Context base);

  void applicationInit(Application mainApplication);

  void applicationOnConfigurationChanged(Configuration newConfig);

  void activityOnConfigurationChanged(Configuration newConfig);

  void onActivityResult(int requestCode, int resultCode, Intent data);
}
