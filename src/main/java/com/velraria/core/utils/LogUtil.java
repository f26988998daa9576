package com.velraria.core.utils;

/** The SDK logger under the name the json and stat code uses (see LogUtils). */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(Object... parts) {
        LogUtils.d(parts);
    }

    public static void log(Object... parts) {
        LogUtils.d(parts);
    }

    public static void logError(Object... parts) {
        LogUtils.e(parts);
    }
}
