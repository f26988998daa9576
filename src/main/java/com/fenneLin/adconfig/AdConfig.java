package com.fenneLin.adconfig;

import android.content.Context;

import com.fenneLin.R;
import com.fenneLin.adinit.YmAdInitializer;

/**
 * The SDK's server settings and config-key scoping. Both server addresses are string resources:
 * novel_server_url (the ad server, "/dspapi/..." and "/api/ad/..." follow it) and novel_base_url
 * (what the score and reader host names, "www.score-service.example/..." etc., are appended to).
 */
public class AdConfig {

    public static String getServerUrl() {
        return setting(R.string.novel_server_url);
    }

    public static String getBaseUrl() {
        return setting(R.string.novel_base_url);
    }

    private static String setting(int id) {
        Context context = YmAdInitializer.getAppContext();
        return context == null ? "" : context.getString(id);
    }

    /** A config key kept per entrance (the page the SDK was opened from, "current_entrance"). */
    public static String appendEntrance(String key) {
        return key + "_" + ConfigCache.getConfig("current_entrance", "");
    }

    /** A config key kept per entrance and coin project ("hascoin" of that entrance). */
    public static String appendCoinTag(String key) {
        return appendEntrance(key) + "_" + ConfigCache.getInt(appendEntrance("hascoin"), -1);
    }

    /** Device headers go out plain: the encrypted "info-di" form needs the server's key, which the code does not hold. */
    public static boolean isHeaderEncrypt() {
        return false;
    }

    /** Requests follow the system proxy settings. */
    public static boolean isProxyDisabled() {
        return false;
    }
}
