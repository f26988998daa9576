package com.hz.lib.xutil.common;

import android.view.View;

/** Guards against repeated taps on the same view. */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    private ClickUtils() {
    }

    /** True when this view was tapped less than MIN_INTERVAL_MS ago (the tap should be ignored). */
    public static synchronized boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        lastViewId = id;
        return fast;
    }
}
