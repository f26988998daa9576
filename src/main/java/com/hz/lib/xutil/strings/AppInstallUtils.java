package com.hz.lib.xutil.strings;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hz.lib.xutil.AppContext;

/** Whether a package is installed on this device. */
public final class AppInstallUtils {
    private AppInstallUtils() {
    }

    public static boolean isInstalled(String packageName) {
        return isInstalled(packageName, AppContext.getContext());
    }

    public static boolean isInstalled(String packageName, Context context) {
        if (packageName == null || packageName.length() == 0 || context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
