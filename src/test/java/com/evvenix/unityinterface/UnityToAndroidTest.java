/*
 * Checks that UnityToAndroid.RestartGame, given a delay in milliseconds, sets an RTC alarm that
 * opens the app's launch activity at now plus that delay, then finishes
 * UnityPlayer.currentActivity and kills the process. The test sets currentActivity itself, since
 * RestartGame works from that activity.
 */
package com.evvenix.unityinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UnityToAndroidTest {

    @Test
    public void restartGameSchedulesLaunchThenFinishesAndKills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Taken before the call, so the alarm time must fall between before + 5000 and the time
        // just after the call plus 5000.
        long before = System.currentTimeMillis();

        UnityToAndroid.RestartGame(5000);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 5000
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 5000);
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertTrue(shadowOf(alarm.operation).isActivity());
        // Comparing components checks that the alarm opens the launcher activity, whatever flags
        // or extras either intent holds.
        assertEquals(launch.getComponent(), shadowOf(alarm.operation).getSavedIntent().getComponent());
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill rather than ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
