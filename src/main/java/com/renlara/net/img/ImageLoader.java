/*
 * Keeps one instance, made lazily under a synchronized getInstance, so concurrent first calls
 * still share it.
 */
package com.renlara.net.img;

/**
 * Shared image loader of the SDK screens. The screens here show only bundled images, so it loads
 * nothing; only the first getInstance call counts.
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
