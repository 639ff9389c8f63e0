/*
 * Builds and posts one notification per received message. It creates the channel when needed,
 * picks an icon, copies the data map into extras and attaches a launch intent carrying the same
 * extras.
 */
package com.renlara.push.interfaces;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.renlara.push.bean.Notifier;

import java.util.Map;

/**
 * Used when the game gives no push callback: shows each received message as a system
 * notification that opens the app, with the message's data map as extras.
 */
public class DefaultPushCallback extends AbsPushCallback {
    /**
     * A fixed channel id, so all messages share one channel that is created once and then reused.
     */
    private static final String CHANNEL_ID = "road7_push";

    @Override
    public void onMessageReceived(Context context, Notifier notifier) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel. The channel is made only when it is absent
        // and is named after the app's label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The icon named in the message, else the app's icon.
        int icon = notifier.getSmallIcon() == null ? 0
                : context.getResources().getIdentifier(notifier.getSmallIcon(), "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name. The app icon is then used, or the system
        // default icon when the app has none.
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        }
        Bundle extras = new Bundle();
        if (notifier.getExMap() != null) {
            for (Map.Entry<String, String> entry : notifier.getExMap().entrySet()) {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        builder.setSmallIcon(icon)
                .setContentTitle(notifier.getTitle())
                .setContentText(notifier.getText())
                .setExtras(extras)
                .setAutoCancel(true);
        // Any non-null sound turns on the default sound; the named value itself is not read.
        if (notifier.getSound() != null) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher intent, the notification is shown with no tap action.
        if (intent != null) {
            intent.putExtras(extras);
            // FLAG_IMMUTABLE is added from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
            // one PendingIntent is reused and its extras are replaced by this message's.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
        }
        // The id is the current time in milliseconds cast to int, so messages posted at different
        // times do not replace one another.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
