/*
 * Keeps a static, process-wide map from ad id strings to RewardAdPresenter objects, and sends
 * reward event reports to the ad server without waiting for a reply. Callers register presenters
 * by id, then look one up by id or ask for any presenter whose isAdEnable returns true.
 */
package com.fenneLin.ad;

import com.fenneLin.adconfig.AdConfig;
import com.fenneLin.net.AdEventCallback;
import com.fenneLin.net.HttpRequest;
import com.fenneLin.net.NetworkClient;
import com.fenneLin.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
    private static Map<String, RewardAdPresenter> ads = new HashMap<>();

    public static void register(String adId, RewardAdPresenter ad) {
        // Empty ids are ignored, so nothing is stored under an empty key; registering the same id
        // again replaces the earlier presenter.
        if (StringUtils.isEmpty(adId)) return;
        ads.put(adId, ad);
    }

    public static void unregister(String adId) {
        if (StringUtils.isEmpty(adId)) return;
        ads.remove(adId);
    }

    public static RewardAdPresenter getEnabledAd() {
        // HashMap iteration order is not registration order, so when several presenters are
        // enabled, which one is returned is not fixed; null means none is enabled.
        for (String k : ads.keySet()) {
            RewardAdPresenter ad = ads.get(k);
            if (ad.isAdEnable()) {
                return ad;
            }
        }
        return null;
    }

    public static RewardAdPresenter getAd(String adId) {
        if (StringUtils.isEmpty(adId)) return null;
        return ads.get(adId);
    }

    private static String encode(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public static void reportRewardEvent(final BookInfo bookInfo, final int action) {
        try {
            StringBuilder builder = new StringBuilder(AdConfig.getServerUrl());
            builder.append("/dspapi/ad/report/rewardad/event?");
            // When keywords exist, the action value is used as an index into that array and only
            // that encoded entry is sent; any exception is caught below and the report is dropped
            // without notice.
            if (null != bookInfo.getKeywords()) {
                builder.append("data=").append(encode(bookInfo.getKeywords()[action]));
            } else {
                builder.append("id=").append(encode(bookInfo.getName()));
                builder.append("&asId=").append(encode(bookInfo.getDescription())).append("&event=").append(action);
            }
            HttpRequest request = new HttpRequest(0, builder.toString(), HttpRequest.HttpMethod.METHOD_GET, new AdEventCallback() {
                @Override
                public void onResponse(int what, int errorCode, Object result, Object tag) {

                }

                @Override
                public void onAdStatus(int type, int action, int source, Object obj) {

                }
            });
            request.addDeviceInfo(true);
            NetworkClient.getInstance().executeAsync(request);
        } catch (Throwable e) {
        }
    }
}
