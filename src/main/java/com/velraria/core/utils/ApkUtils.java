package com.velraria.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/** Installed-app and APK-file facts for the app downloads. */
public final class ApkUtils {

    public static final class ApkInfo {
        private final String packageName;
        private final int versionCode;
        private final String versionName;

        ApkInfo(String packageName, int versionCode, String versionName) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    private ApkUtils() {
    }

    /** The package facts of an APK file, null when it cannot be parsed. */
    @SuppressWarnings("deprecation")
    public static ApkInfo getApkInfo(Context context, String apkPath) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return pi == null ? null : new ApkInfo(pi.packageName, pi.versionCode, pi.versionName);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isInstalled(String packageName, Context context) {
        return AppUtils.isPackageInstalled(packageName, context);
    }

    public static int getInstalledVersionCode(Context context, String packageName) {
        return AppUtils.getInstalledVersionCode(context, packageName);
    }

    public static boolean deleteFile(String path, Context context) {
        return path != null && new File(path).delete();
    }
}
