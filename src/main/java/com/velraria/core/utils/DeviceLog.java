package com.velraria.core.utils;

import android.widget.Toast;

import com.hz.lib.xutil.AppContext;

/** Logger that can also show the message as a short toast (see LogUtils). */
public final class DeviceLog {
    private DeviceLog() {
    }

    public static void log(Object... parts) {
        LogUtils.d(parts);
    }

    public static void toast(final String message) {
        LogUtils.d(message);
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
