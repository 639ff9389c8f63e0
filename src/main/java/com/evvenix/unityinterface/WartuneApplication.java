/*
 * Application subclass that calls the platform superclass and then forwards creation, base-context
 * attach and configuration changes to MelteViaApplication.
 */
package com.evvenix.unityinterface;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.meltevia.integrate.MelteViaApplication;

public class WartuneApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		MelteViaApplication.applicationOnCreate(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed before the calls below so that classes they load from a secondary
		// dex file can be found.
		MultiDex.install(base);
		MelteViaApplication.applicationInit(this);
		MelteViaApplication.applicationAttachBaseContext(base);
	}	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MelteViaApplication.applicationOnConfigurationChanged(newConfig);
	}

	
}
