package com.hz.lib.xutil.res;

import com.hz.lib.xutil.AppContext;

/** Reads the app's resources through the library context. */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return AppContext.getContext().getResources().getString(resId);
    }
}
