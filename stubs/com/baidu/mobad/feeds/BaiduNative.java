// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.StandInLoad;

import java.util.ArrayList;
import java.util.List;

/** The feed-ad request: makeRequest answers one ad on the main looper. */
public class BaiduNative {
    private static String appSid;
    private final String adPlaceId;
    private FeedLpCloseListener listener;

    public interface FeedLpCloseListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode code);

        void onAdClick(NativeResponse response);

        void onLpClosed();
    }

    public BaiduNative(Context context, String adPlaceId, FeedLpCloseListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void makeRequest() {
        String why = StandInLoad.refuse(appSid, adPlaceId);
        StandInLoad.post(() -> {
            if (listener == null) return;
            if (why != null) {
                listener.onNativeFail(NativeErrorCode.CONFIG_ERROR);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(adPlaceId, listener));
            listener.onNativeLoad(ads);
        });
    }

    public void destroy() {
        listener = null;
    }
}
