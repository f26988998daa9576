/*
 * Reads the status bar height in pixels from the system's own dimension resource.
 */
package com.velraria.core.utils;

import android.content.res.Resources;

/** System bar sizes. */
public final class BarUtils {
    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height then falls back
        // to 0 instead of reading an invalid id.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
