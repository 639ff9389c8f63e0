package com.renlara.net.img;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared image loading pool for the SDK screens. Only the first getInstance call decides the
 * thread count and the queue order (LIFO serves the newest request first).
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;
    private final ExecutorService threadPool;
    private final Type type;

    private ImageLoader(int threadCount, Type type) {
        this.threadPool = Executors.newFixedThreadPool(threadCount);
        this.type = type;
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }
}
