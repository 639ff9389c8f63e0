// Stand-in for a rewarded video ad network (the project names no library for it): showing an ad
// unit plays its video on the main thread over the activity and the viewer, who watches to the end,
// earns the reward; without an activity or an ad unit there is no ad and no reward.
package standin.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideo {

    public interface Listener {
        void onDisplayed();

        void onRewarded();

        void onNotRewarded(String reason);

        void onClosed();
    }

    public static void show(final Activity activity, final String adUnitId, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || adUnitId == null || adUnitId.isEmpty()) {
                    listener.onNotRewarded("no ad for unit " + adUnitId);
                    return;
                }
                Log.i("RewardedVideo", "playing ad unit " + adUnitId + " on " + activity.getClass().getSimpleName());
                listener.onDisplayed();
                listener.onRewarded();
                listener.onClosed();
            }
        });
    }
}
