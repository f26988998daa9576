// Stand-in for the Android_CN_OAID library's register entry (com.github.gzuliyujiang.oaid, not served; name as the code imports it).
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class kd7hwNu102kd7hwNub06u102_2 {
    private static Application registered;

    private kd7hwNu102kd7hwNub06u102_2() {
    }

    /** Registers the application; the stand-in has no vendor id services to bind. */
    public static void oDdyYčoDdyYਉč(Application application) {
        registered = application;
    }
}
