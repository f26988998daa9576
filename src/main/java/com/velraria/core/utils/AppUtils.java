package com.velraria.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/** App and connectivity facts about this device (package info, signatures, network, installs). */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /** True when one of this app's processes is in the foreground. */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** A meta-data value from the application's manifest entry, "" when absent. */
    public static String readProperty(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null || !ai.metaData.containsKey(name)) return "";
            Object v = ai.metaData.get(name);
            return v == null ? "" : String.valueOf(v);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAppSignatureMD5(Context context) {
        return signatureDigest(context, "MD5");
    }

    public static String getAppSignatureSHA1(Context context) {
        return signatureDigest(context, "SHA1");
    }

    /** Colon-separated upper-case hex digest of the first signing certificate; "" when none. */
    private static String signatureDigest(Context context, String algorithm) {
        try {
            @SuppressWarnings("deprecation")
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            if (signatures == null || signatures.length == 0) return "";
            byte[] d = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        return getInstalledVersionCode(context, context.getPackageName());
    }

    /** The installed version code of the package, -1 when it is not installed. */
    @SuppressWarnings("deprecation")
    public static int getInstalledVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static String getApkPath(Context context) {
        try {
            return context.getApplicationInfo().sourceDir;
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isAppDebug(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return isPackageInstalled(packageName, context);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        if (packageName == null || packageName.length() == 0 || context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Opens the system installer for the APK file; from Android 7 it goes through the app's FileProvider. */
    public static void installApk(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
