/*
 * Copies an image file at a given path into the device's media store, looks the stored entry back
 * up to get its filesystem path, asks the media scanner to index that path, and reports the
 * outcome through SDKHelper.savePhotoCallback. A lazily created shared instance exposes the work,
 * and the static path lookup is used only by saveImg.
 */
package com.renlara.getscreenshot.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltevia.integrate.helper.SDKHelper;

import java.io.File;

public class SavePhotoHelper {

    private static SavePhotoHelper instance;

    private SavePhotoHelper() {
    }

    public static SavePhotoHelper getInstance() {
        if (instance == null) {
            instance = new SavePhotoHelper();
        }
        return instance;
    }

    public void saveImg(Activity context, String photoPath) {// 把文件插入到系统图库
        try {
            // The title is "E" followed by the clock in milliseconds times 1000, e.g. a reading of
            // 5 ms gives the title "E5000".
            long currentTimeMillis = System.currentTimeMillis() * 1000;
            String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), photoPath,
                    "E" + currentTimeMillis, null);
            // 保存图片后发送广播通知更新数据库
            String realPathFromURI = getRealPathFromURI(Uri.parse(insertImage), context);
            File file = new File(realPathFromURI);
            Uri uri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent();
            mediaScanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
            SDKHelper.savePhotoCallback(true, realPathFromURI);
        } catch (Exception e) {
            SDKHelper.savePhotoCallback(false, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Queries the content URI for its DATA column and returns the first row's value; the finally
     * block closes the cursor on every path.
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor =
                context.getContentResolver().query(contentUri, proj, null, null, null);
        try {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }

    }
}
