package com.fenneLin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenneLin.adinit.YmAdInitializer;

public class AdUtils {
    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The resource id itself, or (when it is 0) the one the app's resources hold under that name and type. */
    public static int getResId(int id, String name, String type) {
        Context context = YmAdInitializer.getAppContext();
        if (id != 0 || context == null) return id;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebug() {
        Context context = YmAdInitializer.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The headers' encryption needs the server's key, which the code does not hold: HttpRequest then sends them plain. */
    public static String encrypt(String text) {
        throw new UnsupportedOperationException("no header key");
    }

    /** The award checksums' salt is the server's; none is held here. */
    public static String getSalt() {
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Ad pages get a light action bar unless the app is in night mode. */
    public static boolean isLightTheme(boolean nightMode) {
        return !nightMode;
    }

    /** ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), -1 when offline. */
    public static int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) YmAdInitializer.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (Throwable e) {
            return -1;
        }
    }
}
