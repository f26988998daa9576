package com.velraria.core.utils;

/** The device-info logger (see LogUtils). */
public final class DeviceLogger {
    private DeviceLogger() {
    }

    public static void log(Object... parts) {
        LogUtils.d(parts);
    }
}
