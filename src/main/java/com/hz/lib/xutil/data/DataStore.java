package com.hz.lib.xutil.data;

/** The daily preferences of SpUtils under the name part of the app uses. */
public final class DataStore {
    private DataStore() {
    }

    public static boolean putLong(String key, long value) {
        return SpUtils.putLong(key, value);
    }
}
