/*
 * Forwards app-level log calls to LogUtils, sending info at info level and log at debug level.
 */
package com.velraria.core.utils;

/** The app-level logger (see LogUtils). */
public final class AppLog {
    private AppLog() {
    }

    public static void info(Object... parts) {
        LogUtils.i(parts);
    }

    public static void log(Object... parts) {
        LogUtils.d(parts);
    }
}
