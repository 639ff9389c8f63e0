/*
 * Tests PocketGScreenShot's screenshot listening and gallery saving against MediaProvider, an
 * in-memory media store registered under the media authority. Inserts through the content resolver
 * notify observers with the new row's URI; the listen manager's observer then sees the row and its
 * path reaches the listener. Saving a game photo inserts a row and writes through the output
 * stream the test registers for row 1.
 */
package com.renlara.getscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;

import com.renlara.getscreenshot.manager.ScreenShotListenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics make Bitmap.compress write real PNG bytes, which the save test needs for a
 * non-empty gallery file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PocketGScreenShotTest {

    /** The device's media store, which Robolectric lacks: rows in memory, files in the cache dir. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Row ids are 1-based positions in this list; delete removes nothing, so ids stay stable.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Shared with the test, so the row's DATA and the stream the test registers point at the
         * same file.
         */
        static File galleryFile(Context context, int id) {
            return new File(context.getCacheDir(), "DCIM/" + id + ".jpg");
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // DATA and DATE_ADDED are filled only when the caller left them out; rows.size() + 1
            // is the id this row is about to get, and DATE_ADDED is in seconds.
            if (!row.containsKey(Media.DATA)) row.put(Media.DATA, galleryFile(getContext(), rows.size() + 1).getPath());
            if (!row.containsKey(Media.DATE_ADDED)) row.put(Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            rows.add(row);
            Uri item = ContentUris.withAppendedId(uri, rows.size());
            // This change notice with the item URI is what wakes the screenshot observer.
            getContext().getContentResolver().notifyChange(item, null);
            return item;
        }

        private int id(Uri uri) {
            String last = uri.getLastPathSegment();
            // A non-numeric last segment, such as the collection URI's, gives 0, which query reads
            // as all rows.
            return last.matches("\\d+") ? Integer.parseInt(last) : 0;
        }

        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(proj);
            // Walking from the end returns newest first; with an id only that row is returned, and
            // a projection column the row lacks comes back null.
            for (int i = rows.size(); i > 0; i--) { // newest first
                if (id(uri) != 0 && id(uri) != i) continue;
                Object[] values = new Object[proj.length];
                for (int c = 0; c < proj.length; c++) values[c] = rows.get(i - 1).get(proj[c]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) {
            // Merges values into the row with that id; the row must exist.
            rows.get(id(uri) - 1).putAll(values);
            return 1;
        }

        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    private MediaProvider media;
    private Activity activity;

    @Before
    public void setUp() {
        // The media authority routes MediaStore URIs to MediaProvider.
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void insertScreenshot(String name) {
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        // Since DATA is given, the provider keeps this screenshot path instead of a gallery file.
        values.put(Media.DATA, "/sdcard/Pictures/Screenshots/" + name);
        activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        // The change notice is delivered on the main looper, so idle is needed before checking the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenshotsAreReportedWhileListening() {
        List<String> shots = new ArrayList<>();
        PocketGScreenShot screenShot = new PocketGScreenShot();
        screenShot.startScreenShotListen(activity);
        // The listener is set after listening starts and before any insert.
        ScreenShotListenManager.getInstance(activity).setListener(shots::add);

        insertScreenshot("Screenshot_1.png");
        assertEquals(1, shots.size());
        assertEquals("/sdcard/Pictures/Screenshots/Screenshot_1.png", shots.get(0));

        screenShot.stopScreenShotListen(activity);
        // After stop, this insert no longer reaches the list.
        insertScreenshot("Screenshot_2.png");
        assertEquals(1, shots.size());
    }

    @Test
    public void gamePhotoIsCopiedIntoGallery() throws Exception {
        File photo = new File(activity.getCacheDir(), "game.png");
        // A small solid bitmap saved as PNG is enough for a non-empty file to copy.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the provider's file handle for the first row: a stream into its gallery file
        File gallery = MediaProvider.galleryFile(activity, 1);
        gallery.getParentFile().mkdirs();
        // Robolectric's resolver serves streams registered per URI; the save's first insert gets
        // id 1, so its output goes into gallery.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 1), new FileOutputStream(gallery));
        new PocketGScreenShot().saveGamePhotoToAlbum(activity, photo.getPath());

        // List index 0 holds id 1; its DATA was filled in by insert.
        String galleryPath = media.rows.get(0).getAsString(Media.DATA);
        assertEquals(gallery.getPath(), galleryPath);
        assertTrue(gallery.length() > 0);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PocketSDK")) {
            // The whole message must match exactly, including the row's path.
            reported |= item.msg.equals("savePhoto true " + galleryPath);
        }
        assertTrue(reported);
    }
}
