/*
 * Screenshot hooks the game calls: start and stop listening on an activity, and save a picture
 * path to the album.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * 截图监听及保存游戏图片到相册的调用接口。Every method does nothing here; an implementation
 * overrides the ones it supports.
 */
public class PocketScreenShotAdapter {

    public void startScreenShotListen(Activity context) {
    }

    public void stopScreenShotListen(Activity context) {
    }

    public void saveGamePhotoToAlbum(Activity context, String photoPath) {
    }
}
