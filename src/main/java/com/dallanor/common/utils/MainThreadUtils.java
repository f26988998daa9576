/*
 * Posts Runnables to one Handler on the main Looper, so any thread can schedule work on the UI
 * thread, delayed or not, and remove it before it runs.
 */
package com.dallanor.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具类
 *
 */
public class MainThreadUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 移除待执行的任务
     */
    public static void cancelOnMainThread(Runnable uiRunnable) {
        mainHandler.removeCallbacks(uiRunnable);
    }

    /**
     * 运行主线程。
     */
    public static void runOnMainThread(Runnable uiRunnable) {
        // A delay of 0 still queues the Runnable, even on the main thread.
        runOnMainThreadDelayed(uiRunnable, 0);
    }

    /**
     * 运行主线程延时。
     */
    public static void runOnMainThreadDelayed(Runnable uiRunnable, long delayedMillis) {
        mainHandler.postDelayed(uiRunnable, delayedMillis);
    }

}
