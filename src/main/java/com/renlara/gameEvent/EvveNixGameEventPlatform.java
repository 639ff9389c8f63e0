/*
 * Game events go to three analytics trackers behind one process-wide singleton, and initGameEvent
 * starts Adjust. Each gameEvent overload calls Adjust, Facebook and Firebase in that order, each
 * inside its own try, so a failing tracker only prints its stack trace. The static type of the
 * bean picks the overload, and each overload reaches different tracker methods.
 */
package com.renlara.gameEvent;

import android.content.Context;

import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.PayGameEventBean;
import com.renlara.gameEvent.tracking.AdjustTracker;
import com.renlara.gameEvent.tracking.FacebookTracker;
import com.renlara.gameEvent.tracking.FirebaseEventLogger;

/**
 * 游戏打点入口: hands each game event to the Adjust, Facebook and Firebase trackers.
 * One instance per process; it keeps the first context it is given, so the debug flag set
 * through one context is read through any other.
 */
public class EvveNixGameEventPlatform {
    private static EvveNixGameEventPlatform instance;
    private Context context;
    private boolean isDebug;

    private EvveNixGameEventPlatform(Context context) {
        // The application context is kept so that the singleton holds no activity; a null context
        // stays null and is handed to the trackers as null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized EvveNixGameEventPlatform getInstance(Context context) {
        if (instance == null) {
            instance = new EvveNixGameEventPlatform(context);
        }
        return instance;
    }

    /**
     * @param debug true selects the Adjust sandbox environment
     */
    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Starts Adjust with the event config. A config that cannot be loaded is printed and the
     * trackers then send nothing.
     */
    public void initGameEvent() {
        try {
            // Any exception, including one thrown by getInstance, is caught, so init never throws
            // to the game.
            AdjustTracker.getInstance(context).initAdjust();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Role events (type 0-3, 5-10). Each tracker is called on its own, so one that fails does
     * not stop the others.
     */
    public void gameEvent(int type, GameRoleBean bean, String createTime) {
        // For example, gameEvent(1, role, t) with Facebook throwing: Adjust has already sent its
        // event, the Facebook error is printed, and Firebase still logs.
        try {
            AdjustTracker.getInstance(context).trackRoleEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FacebookTracker.getInstance(context).trackRoleEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseEventLogger.getInstance(context).logRoleEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment events (type 4), each tracker called on its own.
     */
    public void gameEvent(int type, PayGameEventBean bean, String createTime) {
        // A bare null bean does not compile here, because both overloads accept it; cast it to
        // pick one. createTime reaches every tracker unchanged.
        try {
            AdjustTracker.getInstance(context).trackPayEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FacebookTracker.getInstance(context).trackPayEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseEventLogger.getInstance(context).logPayEvent(type, bean, createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
