/*
 * Reads app metadata through PackageManager: the running app's display label, and the package name
 * declared inside an APK file on disk.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            int resID = applicationInfo.labelRes;
            // A labelRes of 0 means the label was not given as a resource, so loadLabel reads the
            // plain label instead; any error returns an empty string.
            if (resID == 0) {
                return applicationInfo.loadLabel(packageManager).toString();
            } else {
                return context.getResources().getString(resID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageNameFromApk(Context context, String apkPath) {
        String packageName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            // getPackageArchiveInfo returns null for a path it cannot parse, which leaves the
            // empty default; any exception does the same.
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                packageName = applicationInfo.packageName;
            }
        } catch (Exception ignore) {

        }
        return packageName;
    }
}
