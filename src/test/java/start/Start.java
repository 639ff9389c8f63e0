/*
 * Drives the app as a user would. start opens it through openApp, then takes each comma-separated
 * name in the buttons property and either presses back, clicks the activity view with that id, or
 * taps a matching label in the latest dialog. After the first screen and after every step, seen
 * runs the main looper until the app goes quiet. It then prints only what is new, tracked by the
 * logs and toasts indexes and the dialogsSeen list, which last the whole run.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvenix.test.MainActivity;
import com.meltevia.integrate.MelteviaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestSdk;

/**
 * Starts the app on this machine: the stand-in SDK server, the integrator's config installed behind
 * the gate, the Application and MainActivity; then clicks the buttons named in -Dbuttons (ids of
 * cg_test_activity, "back" for the back key, or a label on the top dialog) in order and prints what a user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<Dialog> dialogsSeen = new ArrayList<>();
    /**
     * toasts and logs index ShadowApplication's shown toasts and ShadowLog's list; entries before
     * them have been printed, and seen only moves the indexes forward.
     */
    private int toasts;
    private int logs;

    /**
     * The host's part: config behind the gate, a signed package (as on a device), MainActivity
     * created and resumed, storage granted, push settings pointed at the stand-in server.
     */
    public static ActivityController<MainActivity> openApp() {
        // Runs first, so the activity built below meets cleared SDK singletons and finds the test
        // config already installed.
        TestSdk.reset();
        ReflectionHelpers.setStaticField(MelteviaSDK.class, "configData", null);
        Application app = RuntimeEnvironment.getApplication();
        // The one-entry signature array is set before any app code runs, so reads of the package
        // signatures find it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        TestSdk.grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Set after setup; replaceAll strips one trailing slash, so a base URL ending in "/" is
        // stored without it.
        MelteviaSDK.getData(app).put("pushAddress", TestSdk.server().baseUrl().replaceAll("/$", ""));
        return controller;
    }

    @Test
    public void start() {
        say("SDK server (stand-in): " + TestSdk.server().baseUrl());
        say("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity activity = openApp().get();
        say("screen: " + activity.getClass().getSimpleName() + " " + labels(activity.getWindow().getDecorView(), new StringBuilder()));
        seen(activity);
        // Names are trimmed, so "login, back" gives login, then back; with no property the split
        // yields one empty name, which is skipped below.
        for (String name : System.getProperty("buttons", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            say("> " + name.trim());
            try {
                int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
                if ("back".equals(name.trim())) {
                    activity.onBackPressed();
                } else if (id != 0 && activity.findViewById(id) != null) {
                    activity.findViewById(id).performClick();
                } else if (!tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name.trim())) {
                    say("  no button or label " + name.trim());
                }
            } catch (RuntimeException e) {
                say("  stopped: " + e);
            }
            seen(activity);
        }
    }

    /** Lets the app run until nothing new happens for a moment, then prints what appeared. */
    private void seen(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        int last = -1;
        // Stops once 800 ms of real time pass with no new log entry or server request, or after 10
        // s in all; last starts at -1, so the first reading counts as a change.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)); // the app's clock runs with ours
            int now = ShadowLog.getLogs().size() + TestSdk.server().requests().size();
            if (now != last) {
                last = now;
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        for (; logs < all.size(); logs++) {
            // matches needs the whole tag to equal one of these names; such entries are skipped,
            // but the index still moves past them.
            if (!all.get(logs).tag.matches("LifecycleMonitor|OverlayConfig|WindowOnBackDispatcher|MultiDex")) {
                say("  log " + all.get(logs).tag + ": " + all.get(logs).msg);
            }
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            say("  toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogsSeen.contains(dialog)) {
                dialogsSeen.add(dialog);
                say("  dialog " + dialog.getClass().getSimpleName() + ": "
                        + (dialog.getWindow() == null ? "" : labels(dialog.getWindow().getDecorView(), new StringBuilder())));
            }
        }
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            // A chooser holds the real intent in EXTRA_INTENT, which is printed instead; with no
            // data URI the text extra prints on one line, or as null.
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent screen = inner != null ? inner : started;
            say("  opened: " + screen.getAction() + " " + (screen.getData() != null ? screen.getData()
                    : String.valueOf(screen.getStringExtra(Intent.EXTRA_TEXT)).replace('\n', ' ')));
        }
    }

    /**
     * Depth first, adds [text] for each TextView with non-empty text, buttons included: a TextView
     * Login followed by a Button Guest gives "[Login][Guest]".
     */
    private static String labels(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }

    /** Taps the view labelled text on the top screen (a grid or list item by its position). */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            View item = view;
            // Climbs to the child that sits directly under an AdapterView; performItemClick there
            // fires the list's item listener, which clicking the view itself would not.
            while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
                item = (View) item.getParent();
            }
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            // True means a label matched, whether or not anything reacted; the label must equal
            // text ignoring case, and the first match in depth-first order wins.
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
