/*
 * Lazily created singleton that the host app calls at startup. One call starts game-event tracking
 * for the application; the other creates the two router helper singletons that link the account
 * and pay sides.
 */
package com.renlara.sdk.account;

import android.app.Application;

import com.renlara.gameEvent.EvveNixGameEventPlatform;
import com.renlara.router.helper.AccountCallPayHelper;
import com.renlara.router.helper.PayCallAccountHelper;

/**
 * Application-level setup of the SDK, called from the game's Application (which need not extend
 * this class): init starts the game-event trackers, initRouter readies the account and pay links.
 */
public class EvveNixPlatformApplication {
    private static EvveNixPlatformApplication instance;

    /**
     * getInstance has no locking, so two threads making the first call at the same moment can each
     * create an instance.
     */
    public static EvveNixPlatformApplication getInstance() {
        if (instance == null) {
            instance = new EvveNixPlatformApplication();
        }
        return instance;
    }

    /**
     * A tracker that cannot start is only printed, so the app starts without it.
     */
    public void init(Application application) {
        try {
            // Any exception is caught here, including one thrown while getting the platform
            // instance.
            EvveNixGameEventPlatform.getInstance(application).initGameEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ends of the router between the account and pay sides are made ready.
     */
    public void initRouter(Application application) {
        // Each getInstance call is made only to create its helper; the returned instances are
        // discarded.
        AccountCallPayHelper.getInstance();
        PayCallAccountHelper.getInstance();
    }
}
