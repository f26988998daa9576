package com.hz.lib.xutil.common.log;

import android.util.Log;

/** Tagged logging of the utility library. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
