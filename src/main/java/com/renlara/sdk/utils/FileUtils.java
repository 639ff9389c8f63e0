/*
 * File helpers. One picks a base path that prefers external storage; the other copies a zip
 * bundled in the app's assets into a folder, entry by entry.
 */
package com.renlara.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * The external storage root when it is mounted, else the app's private files folder.
     */
    public static String getStoragePath(Context context) {
        try {
            // Read-only media report "mounted_ro", which is not MEDIA_MOUNTED, so such storage
            // falls back to the private folder.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } catch (Exception e) {
            // An exception from the storage calls is only printed, and the private folder is
            // returned instead.
            e.printStackTrace();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Unpacks the asset zip into destDir, keeping its folders. A missing asset is logged and
     * nothing is written.
     */
    public static void unZip(Context context, String assetName, String destDir) {
        try {
            InputStream in = context.getAssets().open(assetName);
            ZipInputStream zin = new ZipInputStream(in);
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // Entry names are relative paths such as dir/a.txt and are resolved under destDir.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here because a zip may list a file before its folder
                // entry, or without one.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                int len;
                // read returns -1 at the end of the current entry, not at the end of the whole
                // zip, so this loop copies exactly one entry.
                while ((len = zin.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.close();
            }
            zin.close();
        } catch (Exception e) {
            // An exception stops the unpacking at that entry; files written before it stay on
            // disk.
            LogUtils.e("unZip " + assetName + " fail " + e);
        }
    }
}
