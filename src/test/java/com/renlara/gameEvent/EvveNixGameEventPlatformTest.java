/*
 * Checks that EvveNixGameEventPlatform keeps going when its trackers cannot start: it runs init
 * again, sends a role event and a pay event, captures System.err to count the printed failures of
 * each tracker, and reads the log to confirm Adjust received both events without sending them. The
 * app built by the runner must still be a WartuneApplication with Adjust unconfigured.
 */
package com.renlara.gameEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.evvenix.unityinterface.WartuneApplication;
import com.renlara.gameEvent.bean.GameRoleBean;
import com.renlara.gameEvent.bean.PayGameEventBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class EvveNixGameEventPlatformTest {

    /**
     * What stops the trackers: each reads its event config (meta_adjust) through
     * new ConfigBean(context), which reads the hidden road7_config.properties (absent here, and
     * its decoder is disabled), so ConfigBean's Integer.parseInt(null) throws
     * NumberFormatException. Adjust is never started; the Facebook and Firebase trackers are never
     * built. The platform prints each failure and goes on, so the app (started by the runner)
     * runs on.
     */
    @Test
    public void gameEventReachesEachTrackerAndTheAppStillStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WartuneApplication);
        assertNull(Adjust.config); // its start ran initGameEvent: Adjust not started
        // System.err is swapped only inside try and restored in finally, so a failure here cannot
        // leave later tests printing into this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            EvveNixGameEventPlatform platform = EvveNixGameEventPlatform.getInstance(app);
            platform.initGameEvent(); // again, as the start did, to see what stops it
            GameRoleBean role = new GameRoleBean();
            role.setUserId("100001");
            // Codes 3 and 4 each go with their bean type: a role bean, then a pay bean.
            platform.gameEvent(3, role, "2026-01-01 00:00:00");
            PayGameEventBean pay = new PayGameEventBean();
            pay.setMoney("0.99");
            pay.setCurrency("USD");
            pay.setGameOrderId("o1");
            platform.gameEvent(4, pay, "2026-01-01 00:00:00");
        } finally {
            System.setErr(err);
        }
        String text = printed.toString();
        assertTrue(text.contains("NumberFormatException"));
        assertTrue(text.contains("AdjustTracker.initAdjust"));
        // Facebook and Firebase each tried, for both events.
        assertEquals(2, count(text, "FacebookTracker.<init>"));
        assertEquals(2, count(text, "FirebaseEventLogger.<init>"));
        // Adjust got both events and, never started, sent neither.
        assertTrue(logged("EvveNixGameEventPlatform.getInstance(this).initGameEvent()"));
        assertTrue(logged("not init gameEvent"));
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts every match even at the
        // end; Pattern.quote makes the dots and angle brackets literal. Example: "aXbX" split on
        // "X" gives three pieces, count 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static boolean logged(String part) {
        // Searches every tag, since the lines come from different classes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
