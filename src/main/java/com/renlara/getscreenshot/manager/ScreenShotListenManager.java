/*
 * Screenshots are detected by observing both MediaStore image URIs. Each change triggers a query
 * for the newest image in that table, which is reported only if three tests pass: the path
 * contains a screenshot keyword, it was added no earlier than one second before listening began,
 * and it differs from the last path reported. stopListen unregisters both observers and forgets
 * the last path.
 */
package com.renlara.getscreenshot.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.renlara.getscreenshot.api.OnScreenShotListener;

import java.util.Locale;

/**
 * 截图监听: watches the MediaStore image tables and reports each new picture whose path names a
 * screenshot to the OnScreenShotListener. Start and stop reach the same observers, because
 * getInstance keeps one manager for the process.
 */
public class ScreenShotListenManager {
    private static final String TAG = "ScreenShotListen";
    /**
     * Matched as substrings of the lowercased path, so any folder or file name that contains one
     * of them counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap"};
    /**
     * Only the file path and the add time, in seconds, are read from each row.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};

    private static ScreenShotListenManager instance;
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Milliseconds since the epoch when listening began; images added earlier are ignored.
     */
    private long startTime;
    /**
     * One insert may raise several notifications; comparing paths keeps the listener from hearing
     * the same file twice.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotListenManager(context);
        }
        return instance;
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // externalObserver doubles as the running flag, so a second start while listening does
        // nothing.
        if (externalObserver != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Callbacks are delivered on the main thread, so the query and the listener call both run
        // there.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        // true also reports changes to rows under the table URI, which is how single inserted
        // images are announced.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (externalObserver == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
        internalObserver = null;
        externalObserver = null;
        lastPath = null;
    }

    /**
     * Reads the newest row of the changed table and reports it when it is a screenshot added since
     * listening started, once per path.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first, so moveToFirst lands on the image just added.
            cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
            // DATE_ADDED is in whole seconds, hence the multiply by 1000 and the one-second slack.
            // If listening starts at 10,500 ms, an image stamped second 10 gives 10,000, which is
            // at least 9,500, so it passes; second 9 gives 9,000 and fails.
            if (isScreenShot(path) && dateAdded * 1000 >= startTime - 1000 && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            // A failed query, including a column missing for getColumnIndexOrThrow, is logged and
            // skipped instead of reaching the observer.
            Log.e(TAG, "query media failed", e);
        } finally {
            // Closed in finally, so every early return and error path releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenShot(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Locale.ROOT keeps case folding the same on every device locale; for example,
        // "ScreenShot_1.png" always becomes "screenshot_1.png".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner class, so it can run the manager's query with the URI it was registered for.
     */
    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(contentUri);
        }
    }
}
