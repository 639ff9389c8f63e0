package com.renlara.getscreenshot;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketScreenShotAdapter;
import com.renlara.getscreenshot.helper.SavePhotoHelper;
import com.renlara.getscreenshot.manager.ScreenShotListenManager;

/**
 * 截图监听及保存游戏图片到相册
 * @see PocketScreenShotAdapter 调用接口
 */
public class PocketGScreenShot extends PocketScreenShotAdapter {

    @Override
    public void startScreenShotListen(Activity context) {
        // Holds no state of its own. Start and stop each fetch the manager through
        // getInstance(context), and saving goes through the SavePhotoHelper singleton.
        ScreenShotListenManager.getInstance(context).startListen();
    }

    @Override
    public void stopScreenShotListen(Activity context) {
        ScreenShotListenManager.getInstance(context).stopListen();
    }

    @Override
    public void saveGamePhotoToAlbum(Activity context, String photoPath) {
        SavePhotoHelper.getInstance().saveImg(context, photoPath);
    }
}
