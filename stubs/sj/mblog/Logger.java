// Stand-in for the sj.mblog logging library (not served by any registry): writes to android.util.Log.
package sj.mblog;

import android.util.Log;

public final class Logger {
    static final String TAG = "mblog";
    private static boolean enabled = true;

    private Logger() {
    }

    public static void init() {
        enabled = true;
    }

    static String join(Object... parts) {
        if (parts == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) sb.append(' ');
            if (p instanceof Throwable) sb.append(Log.getStackTraceString((Throwable) p));
            else sb.append(p);
        }
        return sb.toString();
    }

    public static void log(Object... msg) {
        if (enabled) Log.d(TAG, join(msg));
    }

    public static void d(Object... msg) {
        if (enabled) Log.d(TAG, join(msg));
    }

    public static void i(Object... msg) {
        if (enabled) Log.i(TAG, join(msg));
    }

    public static void info(Object... msg) {
        if (enabled) Log.i(TAG, join(msg));
    }

    public static void e(Object... msg) {
        if (enabled) Log.e(TAG, join(msg));
    }

    public static void error(Object... msg) {
        if (enabled) Log.e(TAG, join(msg));
    }

    public static void logError(Object... msg) {
        if (enabled) Log.e(TAG, join(msg));
    }

    public static void print(Object obj) {
        if (enabled) Log.d(TAG, String.valueOf(obj));
    }

    public static void json(String json) {
        if (enabled) Log.d(TAG, JsonFormatter.format(JsonFormatter.parse(json)));
    }
}
