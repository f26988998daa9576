package com.hz.lib.xutil.system;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hz.lib.xutil.AppContext;

import java.io.File;

/** Device-state checks of the risk tags: root, SIM presence, USB debugging. */
public final class DeviceStateChecks {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private DeviceStateChecks() {
    }

    /** True when an su binary is present. */
    public static boolean isRoot() {
        for (String p : SU_PATHS) {
            if (new File(p).exists()) return true;
        }
        return false;
    }

    public static boolean hasSim() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            int state = tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
            return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAdbOpen() {
        try {
            return Settings.Global.getInt(AppContext.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable e) {
            return false;
        }
    }
}
