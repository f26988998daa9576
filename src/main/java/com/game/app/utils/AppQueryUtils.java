/*
 * Looks up installed packages through PackageManager and reports on them: launcher apps not
 * flagged as system apps, each packed into an AppInfo with label, install and update times,
 * version and storage byte counts, plus the packages of enabled accessibility services and a
 * channel check against manifest meta-data. Instance methods work through the Context given to the
 * constructor, while the static helpers take a Context on each call. getThirdAppInfoList drives
 * the rest, calling isThirdPartyApp, getAppLabel and getAppStorageBytes for each launcher activity
 * it finds.
 */
package com.game.app.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.RequiresApi;

import com.game.cytk.net.bean.AppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sj.mblog.Logger;

public class AppQueryUtils {
    Context context;

    public AppQueryUtils(Context context2) {
        this.context = context2;
    }

    /**
     * Returns the package's uid, or -1 when PackageManager does not know the package name.
     */
    private static int getAppUid(Context context2, String str) {
        int i;
        PackageManager packageManager = context2.getPackageManager();
        try {
            i = packageManager.getApplicationInfo(str, 128).uid;
            return i;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Gives {total, app, cache, data} bytes for the package, where total is the sum of the other
     * three; for example app 10, cache 2 and data 5 give {17, 10, 2, 5}. Each pass of the loop
     * overwrites all four values, so the last pass wins, and an empty volume list leaves all four
     * at zero. An IOException from queryStatsForUid goes to the caller.
     */
    @RequiresApi(api = 26)
    public static long[] getAppStorageBytes(Context context2, String str) throws IOException {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context2.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context2.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        long j4 = 0;
        // Every volume is queried against the default storage UUID
        for (int i = 0; i < storageVolumes.size(); i++) {
            storageVolumes.get(i).getUuid();
            StorageStats storageStatsForUid = storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, getAppUid(context2, str));
            j = storageStatsForUid.getAppBytes() + storageStatsForUid.getCacheBytes() + storageStatsForUid.getDataBytes();
            j2 = storageStatsForUid.getAppBytes();
            j3 = storageStatsForUid.getCacheBytes();
            j4 = storageStatsForUid.getDataBytes();
        }
        return new long[]{j, j2, j3, j4};
    }

    /**
     * For i = 3 this is true only when the CHANNEL_VALUE meta-data is exactly "default_3"; a
     * missing value is read as an empty string and gives false.
     */
    public static boolean isDefaultChannel(Context context2, int i) {
        return ("default_" + i).equals(getMetaDataString(context2, "CHANNEL_VALUE"));
    }

    /**
     * Reads a string from this app's own manifest meta-data, turning both an unknown package and a
     * missing key into an empty string, so callers never get null back.
     */
    public static String getMetaDataString(Context context2, String str) {
        String str2;
        String str3 = "";
        try {
            str2 = context2.getPackageManager().getApplicationInfo(context2.getPackageName(), 128).metaData.getString(str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            str2 = str3;
        }
        return str2 == null ? str3 : str2;
    }

    /**
     * Lists the packages of enabled accessibility services, leaving out any whose name appears
     * anywhere inside the string saved under "access_data"; the test is a substring match on that
     * saved string, not an exact match against separate entries.
     */
    public static List<String> getAccessibilityServiceNames(Context context2) {
        String string2 = com.game.cytk.utils.SPUtilsApp.INSTANCE.getString("access_data","");
        List<String> arrayList = new ArrayList<>();
        AccessibilityManager  accessibilityManager = (AccessibilityManager) context2.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) {
            return arrayList;
        }
        for (AccessibilityServiceInfo piinfo : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            // Service ids take the form package/class, so the text before the first slash is the
            // package name.
            String  packageName = piinfo.getId().substring(0, piinfo.getId().indexOf("/"));
            Logger.log("accessibilityService："+ piinfo.getId());
            if (!string2.contains(packageName)) {
                arrayList.add(packageName);
            }
        }
        return arrayList;
    }

    /**
     * Third-party here means neither flag bit 1 nor flag bit 128 is set in ApplicationInfo.flags.
     */
    public boolean isThirdPartyApp(ApplicationInfo applicationInfo) {
        return !isSystemFlagged(applicationInfo) && !isFlaggedExtra(applicationInfo);
    }

    public List<AppInfo> getThirdAppInfoList() {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Each launcher activity is a separate entry and no deduplication follows, so a package
        // with two launcher activities is added to the result twice.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), PackageManager.MATCH_ALL);
        ArrayList arrayList = new ArrayList();
        Logger.log("getThirdAppInfoList     "+queryIntentActivities.size());
        for (int i = 0; i < queryIntentActivities.size(); i++) {
            Logger.log("getThirdAppInfoList  "+ (i+1) +"     "+queryIntentActivities.get(i).activityInfo.packageName+"  "+getAppLabel(queryIntentActivities.get(i).activityInfo.packageName));
        }
        for (int i2 = 0; i2 < queryIntentActivities.size(); i2++) {
            ResolveInfo resolveInfo = queryIntentActivities.get(i2);
            // This app's own package is skipped even when it passes the flag check.
            if (isThirdPartyApp(resolveInfo.activityInfo.applicationInfo) && !resolveInfo.activityInfo.packageName.equals(packageName)) {
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(resolveInfo.activityInfo.packageName);
                appInfo.setAppName(getAppLabel(resolveInfo.activityInfo.packageName));
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                    appInfo.setInstallTime(packageInfo.firstInstallTime);
                    appInfo.setUpdateTime(packageInfo.lastUpdateTime);
                    appInfo.setVersionName(packageInfo.versionName);
                    appInfo.setVersionCode(packageInfo.versionCode);
                    // A failed storage query only leaves the byte fields unset; the app is still
                    // added to the list.
                    try {
                        appInfo.setTotalBytes(getAppStorageBytes(context, packageInfo.packageName)[0]);
                        appInfo.setAppBytes(getAppStorageBytes(context, packageInfo.packageName)[1]);
                        appInfo.setCacheBytes(getAppStorageBytes(context, packageInfo.packageName)[2]);
                        appInfo.setDataBytes(getAppStorageBytes(context, packageInfo.packageName)[3]);
                    } catch (Exception  e) {
                        e.printStackTrace();
                    }
                    arrayList.add(appInfo);
                } catch (PackageManager.NameNotFoundException  e2) {
                    throw new RuntimeException(e2);
                }
            }
        }

        String log = "getThirdAppList: " + arrayList;
        String log2 = "getThirdAppInfoList: " + arrayList.size();
        return arrayList;
    }

    /**
     * Same bit-1 test as isSystemFlagged, reached through the ResolveInfo's activity.
     */
    public boolean isSystemApp(ResolveInfo  resolveInfo) {
        return (resolveInfo.activityInfo.applicationInfo.flags & 1) > 0;
    }

    /**
     * Unlike getThirdAppInfoList, this filters only on flag bit 1, so packages with bit 128 set
     * and this app itself can appear in the result.
     */
    public List<String> getThirdLauncherPackages() {
        List<String> arrayList = new ArrayList<>();
        Intent  intent = new Intent("android.intent.action.MAIN", (Uri) null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(270532608);
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (!isSystemApp(resolveInfo)) {
                arrayList.add(activityInfo.applicationInfo.packageName);
            }
        }
        return arrayList;
    }

    /**
     * Returns the display label of an installed package, or an empty string if the package is not
     * found.
     */
    public String getAppLabel(String str) {
        String str2;
        String str3 = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 0);
            if (applicationInfo != null) {
                str2 = (String) packageManager.getApplicationLabel(applicationInfo);
            } else {
                str2 = str3;
            }
            return str2;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return str3;
        }
    }

    public boolean isSystemFlagged(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & 1) != 0;
    }

    public boolean isFlaggedExtra(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & 128) != 0;
    }
}
