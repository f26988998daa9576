package com.velraria.core.utils;

import android.widget.Toast;

/** Short toasts for the SDK (shown through the utility library's toast). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        com.hz.lib.xutil.toast.ToastUtils.showToast(text, Toast.LENGTH_SHORT);
    }
}
