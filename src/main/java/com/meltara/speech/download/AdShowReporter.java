/*
 * Sends the ad-show-success event at most once, guarded by a boolean in SpStorage preferences;
 * pageType carries source and pageSource carries item.
 */
package com.meltara.speech.download;

import com.meltara.speech.report.ReportClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告展示上报
 */
public class AdShowReporter {

    public static void reportShowSuccess(String adType, String source, String item) {
        if (SpStorage.getPrefs().getBoolean("key_is_upload_ad_show_success", false)) {
            return;
        }

        // The flag is saved before reporting, so later calls return early even if this one fails.
        SpStorage.getPrefs().edit().putBoolean("key_is_upload_ad_show_success", true).apply();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageType", source);
        paramsMap.put("adType", adType);
        paramsMap.put("pageSource", item);
        ReportClient.reportEventWithData("ad_show_success_view", paramsMap);
    }
}
