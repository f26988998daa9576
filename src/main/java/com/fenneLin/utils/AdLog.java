package com.fenneLin.utils;

import android.util.Log;

/** The SDK's log lines, over android.util.Log. */
public class AdLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
