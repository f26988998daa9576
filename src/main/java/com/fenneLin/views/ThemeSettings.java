package com.fenneLin.views;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.MediaStore;

import com.fenneLin.adconfig.ConfigCache;
import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.utils.StringUtils;

/**
 * The page-facing settings of the SDK: the device ids the page hands over (IMEI, also kept on
 * storage by ConfigCache so it outlives a reinstall; OAID), the app id start, and night mode.
 */
public class ThemeSettings {

    public static void initWithAppId(Application application, String appId) {
        YmAdInitializer.initialize(application, appId, null, false);
    }

    public static void saveImei(String imei) {
        ConfigCache.putConfig("imei", imei);
        ConfigCache.saveImei(imei);
    }

    /** Forgets the IMEI here and on storage (its MediaStore entries, and an empty file). */
    public static void clearImei() {
        ConfigCache.removeConfig("imei");
        try {
            YmAdInitializer.getAppContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", new String[]{"ymuid.gif"});
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ConfigCache.saveImei("");
    }

    /** The kept IMEI: the config's, else the one on storage (then kept in the config). */
    public static String getImei() {
        String imei = ConfigCache.getConfig("imei", "");
        if (StringUtils.isEmpty(imei)) {
            imei = ConfigCache.readImei();
            if (StringUtils.isEmpty(imei)) return "";
            ConfigCache.putConfig("imei", imei);
        }
        return imei;
    }

    public static void saveOaid(String oaid) {
        ConfigCache.putConfig("oaid", oaid);
    }

    public static String getOaid() {
        return ConfigCache.getConfig("oaid", "");
    }

    public static boolean isNightMode() {
        Context context = YmAdInitializer.getAppContext();
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
