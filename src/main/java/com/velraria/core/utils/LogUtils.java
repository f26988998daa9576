/*
 * Writes to android.util.Log at four levels. Every entry point splits its varargs into a tag and a
 * message through tag and message, and the log, logInfo, logWarn and logError names forward to d,
 * i, w and e.
 */
package com.velraria.core.utils;

import android.util.Log;

/**
 * The SDK's logger: every overload takes its parts as (msg), (tag, msg) or (msg, Throwable); a
 * leading part followed by more parts is the tag.
 */
public final class LogUtils {
    static final String TAG = "HZSDK";

    private LogUtils() {
    }

    static String tag(Object[] parts) {
        // A tag needs at least two parts with a String first, e.g. ("hello") logs under HZSDK
        // while ("Net", "ok") logs "ok" under Net.
        return parts != null && parts.length > 1 && parts[0] instanceof String ? (String) parts[0] : TAG;
    }

    static String message(Object[] parts) {
        if (parts == null) return "null";
        // Starts after the first part exactly when tag used it, so the tag never repeats in the
        // message.
        int from = parts.length > 1 && parts[0] instanceof String ? 1 : 0;
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < parts.length; i++) {
            Object p = parts[i];
            if (sb.length() > 0) sb.append(' ');
            // Throwables print as their full stack trace; every other part, including null, goes
            // through String.valueOf, e.g. ("A", 1, null) logs "1 null" under tag A.
            sb.append(p instanceof Throwable ? Log.getStackTraceString((Throwable) p) : String.valueOf(p));
        }
        return sb.toString();
    }

    public static void d(Object... parts) {
        Log.d(tag(parts), message(parts));
    }

    public static void i(Object... parts) {
        Log.i(tag(parts), message(parts));
    }

    public static void w(Object... parts) {
        Log.w(tag(parts), message(parts));
    }

    public static void e(Object... parts) {
        Log.e(tag(parts), message(parts));
    }

    public static void log(Object... parts) {
        d(parts);
    }

    public static void logInfo(Object... parts) {
        i(parts);
    }

    public static void logWarn(Object... parts) {
        w(parts);
    }

    public static void logError(Object... parts) {
        e(parts);
    }
}
