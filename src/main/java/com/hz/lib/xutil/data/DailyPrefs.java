package com.hz.lib.xutil.data;

/** The daily preferences of SpUtils under the names the reward screens use. */
public final class DailyPrefs {
    private DailyPrefs() {
    }

    public static int getInt(String key, int defaultValue) {
        return SpUtils.getInt(key, defaultValue);
    }

    public static int getIntValue(String key, int defaultValue) {
        return SpUtils.getInt(key, defaultValue);
    }

    public static Object getValue(String key, Object defaultValue) {
        return SpUtils.getObject(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return SpUtils.putInt(key, value);
    }

    public static boolean putValue(String key, Object value) {
        return SpUtils.putObject(key, value);
    }

    public static boolean saveLong(String key, long value) {
        return SpUtils.putLong(key, value);
    }
}
