package com.fenneLin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenneLin.adinit.YmAdInitializer;

public class ChannelUtils {
    /** The app's channel: the manifest's CHANNEL_VALUE meta-data, else the SDK's default tag. */
    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL_VALUE") != null) {
                return String.valueOf(info.metaData.get("CHANNEL_VALUE"));
            }
        } catch (Throwable e) {
        }
        return YmAdInitializer.defaultSdkTag;
    }

    public static String getDebugInfo() {
        return String.valueOf(AdUtils.isDebug());
    }
}
