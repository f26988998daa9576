package com.velraria.core.utils;

/** The risk engine's logger (see LogUtils). */
public final class RiskLogger {
    private RiskLogger() {
    }

    public static void log(Object... parts) {
        LogUtils.d(parts);
    }

    public static void logTagged(Object... parts) {
        LogUtils.d(parts);
    }
}
