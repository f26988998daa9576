package com.fenneLin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.views.ThemeSettings;

/** The device facts HttpRequest sends as headers; what the system withholds is sent empty. */
public class DeviceInfo {
    private static Context context() {
        return YmAdInitializer.getAppContext();
    }

    public static String getImei() {
        return ThemeSettings.getImei();
    }

    public static String getOaid() {
        return ThemeSettings.getOaid();
    }

    public static String getMac() {
        try {
            WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Total memory in bytes. */
    public static long getTotalRam() {
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            return info.totalMem;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Total size of the data partition in bytes. */
    public static long getTotalRom() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
        } catch (Throwable e) {
            return 0;
        }
    }

    public static Point getScreenSize() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The screen's diagonal in inches. */
    public static double getScreenInches() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }
}
