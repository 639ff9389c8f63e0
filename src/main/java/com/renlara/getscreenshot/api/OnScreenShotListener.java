package com.renlara.getscreenshot.api;

/**
 * Implemented by the caller. It has a single method, so it can be a lambda.
 */
public interface OnScreenShotListener {
    /**
     * 截屏结果回调函数
     *
     * @param path 截屏文件存储路径
     */
    void onShot(String path);
}
