/*
 * Reads the IMEI of SIM slot 0 or 1 through TelephonyManager.getImei, turning a missing service, a
 * null answer or any thrown error, such as a SecurityException, into an empty string.
 */
package com.velraria.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** IMEI of each SIM slot; "" where it cannot be read (no permission, no slot). */
public final class ImeiUtils {
    private ImeiUtils() {
    }

    public static String getImei1(Context context) {
        return imei(context, 0);
    }

    public static String getImei2(Context context) {
        return imei(context, 1);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String imei(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) exists only from API level 26; on older systems the call fails and the
            // catch returns "".
            String v = tm == null ? null : tm.getImei(slot);
            return v == null ? "" : v;
        } catch (Throwable e) {
            return "";
        }
    }
}
