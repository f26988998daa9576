// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/** The stand-in's feed ad: fixed local material (no picture urls: the templates keep their placeholders); counts impressions and clicks. */
public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private final BaiduNative.FeedLpCloseListener listener;
    private int impressions;
    private int clicks;

    XAdNativeResponse(String adPlaceId, BaiduNative.FeedLpCloseListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "feed ad " + adPlaceId;
    }

    @Override
    public String getDesc() {
        return "stand-in ad";
    }

    @Override
    public String getBrandName() {
        return "stand-in";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Arrays.asList("", "", "");
    }

    @Override
    public void recordImpression(View view) {
        impressions++;
    }

    @Override
    public void handleClick(View view) {
        clicks++;
        if (listener != null) listener.onAdClick(this);
    }
}
