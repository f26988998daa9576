// Stand-in for the anti-fake library's emulator check (com.snail.antifake, not served; name as the code imports it): looks at the build properties.
package com.snail.antifake.deviceid;

import android.content.Context;
import android.os.Build;

public final class AndroidDeviceIMEIUtil {
    private AndroidDeviceIMEIUtil() {
    }

    /** True when the build properties name an emulator image. */
    public static boolean isRunOnEmulator(Context context) {
        String fp = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String model = String.valueOf(Build.MODEL).toLowerCase();
        String product = String.valueOf(Build.PRODUCT).toLowerCase();
        String hw = String.valueOf(Build.HARDWARE).toLowerCase();
        return fp.startsWith("generic") || fp.contains("emulator")
                || model.contains("emulator") || model.contains("android sdk built for")
                || product.startsWith("sdk") || product.contains("emulator")
                || hw.contains("goldfish") || hw.contains("ranchu");
    }
}
