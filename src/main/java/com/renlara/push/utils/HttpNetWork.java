package com.renlara.push.utils;

/**
 * The push library's name for the SDK's HTTP client: the same asynchronous requests, methods and
 * callbacks.
 */
public class HttpNetWork extends com.renlara.net.HttpNetWork {
}
