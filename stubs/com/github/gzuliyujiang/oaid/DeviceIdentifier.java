// Stand-in for the Android_CN_OAID library's register entry (com.github.gzuliyujiang.oaid, not served; name as the code imports it).
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    private static Application registered;

    private DeviceIdentifier() {
    }

    /** Registers the application; the stand-in has no vendor id services to bind. */
    public static void register(Application application) {
        registered = application;
    }
}
