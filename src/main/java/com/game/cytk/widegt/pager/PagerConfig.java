/*
 * Holds pager settings in static fields, shared by every caller in the process: page width, a
 * delay value and a logging flag. Setters replace the values, with no checks or synchronization.
 */
package com.game.cytk.widegt.pager;

public class PagerConfig {
    private static final String TAG = "PagerGrid";
    private static boolean logEnabled;
    private static float pageWidth = 60f;
    /**
     * Defaults stay in effect (60f width, 1000 delay) until the setters are called.
     */
    private static int delayMillis = 1000;

    public static void setDelayMillis(int delayMillis) {
        PagerConfig.delayMillis = delayMillis;
    }

    public static void setPageWidth(float pageWidth) {
        PagerConfig.pageWidth = pageWidth;
    }

    public static float getPageWidth() {
        return pageWidth;
    }

    public static void setLogEnabled(boolean logEnabled) {
        PagerConfig.logEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Returns at once when logging is off.
     */
    public static void logDebug(String msg) {
        if (!isLogEnabled()) return;
    }

    public static void logVerbose(String msg) {
        if (!isLogEnabled()) return;
    }

    public static int getDelayMillis() {
        return delayMillis;
    }
}
