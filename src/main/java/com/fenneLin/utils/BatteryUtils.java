package com.fenneLin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.fenneLin.adinit.YmAdInitializer;

public class BatteryUtils {
    /** The battery level in percent, "" when the system does not tell it. */
    public static String getBattery() {
        try {
            Context context = YmAdInitializer.getAppContext();
            Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) return String.valueOf(level * 100 / scale);
        } catch (Throwable e) {
        }
        return "";
    }
}
