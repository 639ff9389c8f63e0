/*
 * Runs LebianMsg under Robolectric and checks it from outside. Each event type it broadcasts must
 * arrive as a message in UnityPlayer.SENT. Its receiver must be guarded by a signature-level
 * permission and must fall silent once unregistered. getProcessSize must report the process PSS in
 * bytes. Every message check goes through send, which compares SENT's size before and after one
 * broadcast.
 */
package com.zalralio.lebian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PermissionInfo;
import android.os.Debug;
import android.os.Looper;
import android.os.Process;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LebianMsgTest {

    @Before
    public void setUp() {
        // The permission check in the first test reaches the package manager through this
        // activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // SENT is static and keeps entries across tests; send depends on it growing only by what
        // its own broadcast adds.
        UnityPlayer.SENT.clear();
    }

    /** Sends one broadcast and returns the Unity message it produced without its time (seconds), or null. */
    private String send(int event, String key, int value1, String value2, String key2, int value3) {
        int sent = UnityPlayer.SENT.size();
        long before = System.currentTimeMillis();
        LebianMsg.broadcastMsg(event, key, value1, value2, key2, value3);
        // Broadcasts reach the receiver through the main looper, so nothing lands in SENT until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        if (UnityPlayer.SENT.size() == sent) {
            return null;
        }
        String message = UnityPlayer.SENT.get(sent);
        // The field after the last '|' is the send time in seconds: "…|42|0|null|T" yields T here
        // and "…|42|0|null" as the result.
        long time = Long.parseLong(message.substring(message.lastIndexOf('|') + 1));
        // before is floored to whole seconds, so a stamp in the same second still passes: before =
        // 12345678 ms gives 12345, and a stamp of 12345 is accepted.
        assertTrue(time >= before / 1000 && time <= System.currentTimeMillis() / 1000);
        return message.substring(0, message.lastIndexOf('|'));
    }

    @Test
    public void eachEventKindReachesUnityUntilUnregistered() throws Exception {
        LebianMsg.registLebian();

        // After OnSendMsg come event, value1, value3 and value2 in that order; key and key2 never
        // appear, and a null value2 prints as null.
        assertEquals("LebianMsg|OnSendMsg|1|0|0|lib/a.so", send(1, "missing", 0, "lib/a.so", "", 0));
        assertEquals("LebianMsg|OnSendMsg|2|3|0|null", send(2, "dialog_type", 3, null, "", 0));
        assertEquals("LebianMsg|OnSendMsg|3|3|2|null", send(3, "dialog_type", 3, null, "click_type", 2));
        assertEquals("LebianMsg|OnSendMsg|4|1|0|null", send(4, "net", 1, null, "", 0));
        assertEquals("LebianMsg|OnSendMsg|5|42|0|null", send(5, "progress", 42, null, "", 0));
        // Only apps signed like this one may send these events.
        String permission = null;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("lebian.event.action")) {
                permission = receiver.broadcastPermission;
            }
        }
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
                UnityPlayer.currentActivity.getPackageManager().getPermissionInfo(permission, 0).getProtection());

        LebianMsg.unregistLebian();
        assertEquals(null, send(5, "progress", 43, null, "", 0));
    }

    /** Robolectric reports no process memory; this answers with a fixed PSS for this process. */
    @Implements(ActivityManager.class)
    public static class PssShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // Any other pid list gets a MemoryInfo whose PSS fields are all zero.
            if (pids.length == 1 && pids[0] == Process.myPid()) {
                info.dalvikPss = 1000;
                info.nativePss = 2000;
                info.otherPss = 300;
            }
            return new Debug.MemoryInfo[]{info};
        }
    }

    @Test
    @Config(shadows = PssShadow.class)
    public void processSizeIsThePssInBytes() {
        // The PSS fields are in kilobytes: 1000 + 2000 + 300 = 3300 kB, and 3300 × 1024 = 3379200
        // bytes.
        assertEquals(3300L * 1024, LebianMsg.getProcessSize());
    }
}
