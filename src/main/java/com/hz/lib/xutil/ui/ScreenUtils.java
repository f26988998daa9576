/*
 * Reads display metrics afresh from the library context on each call; px2sp divides by
 * scaledDensity and rounds half up, so 31 px at 2.0 gives 16 sp.
 */
package com.hz.lib.xutil.ui;

import android.util.DisplayMetrics;

import com.hz.lib.xutil.AppContext;

/** Screen metrics of the library context. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }
}
