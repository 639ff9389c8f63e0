/*
 * Restarts the running Unity game. It reaches the current activity through reflection on
 * UnityPlayer, then sets an alarm that starts the package's launch activity after a delay. After
 * that it finishes the activity and kills its own process. Any reflection failure is only logged,
 * and nothing is scheduled.
 */
package com.evvenix.unityinterface;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Field;

public class UnityToAndroid
{
    /**
     * delay is in milliseconds added to the wall clock, so a delay of 500 fires the launch about
     * half a second after the call.
     */
    public static void RestartGame(int delay)
    {   
    	String TAG="Unity";
        Class<?> unityPlayerClass;
        Field currentActivity;

        try
        {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            currentActivity = unityPlayerClass.getField("currentActivity");
            // The looked-up method is discarded; the lookup only makes a missing UnitySendMessage
            // throw before anything is scheduled.
            unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            Activity activity = (Activity) currentActivity.get(unityPlayerClass);

            if (activity != null)
            {
                // Schedule a relaunch of the app, then end the current process
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, intent, 0);
                AlarmManager mgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, restartIntent);
                activity.finish();
                // The alarm is held by the system, so it survives this kill as long as mgr.set ran
                // first.
                Process.killProcess(Process.myPid());
                
            }
        }
        catch (ClassNotFoundException e)
        {
        	Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        }
        catch (NoSuchFieldException e)
        {
        	Log.i(TAG, "could not find currentActivity field: " + e.getMessage());
        }
        catch (NoSuchMethodException e)
        {
        	Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        }
        catch (Exception e)
        {
        	Log.i(TAG, "unkown exception occurred locating getActivity(): " + e.getMessage());
        }
    }
}
