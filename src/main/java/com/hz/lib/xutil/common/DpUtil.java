package com.hz.lib.xutil.common;

import android.view.View;

/** The tap guard under the name the customer-service view uses (see ClickUtils). */
public final class DpUtil {
    private DpUtil() {
    }

    public static boolean isFastClick(View view) {
        return ClickUtils.isFastClick(view);
    }
}
