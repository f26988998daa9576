package com.velraria.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** SIM presence check that gates the IMSI reads. */
public final class SimChecker {
    private SimChecker() {
    }

    /** True when a SIM card is in and ready, so an IMSI can be read. */
    public static boolean getIsRealSwapImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Throwable e) {
            return false;
        }
    }
}
