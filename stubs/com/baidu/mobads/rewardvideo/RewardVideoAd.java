// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads / com.baidu.mobad.feeds, not on Maven Central): a plain local ad service.
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import com.baidu.mobads.StandInLoad;

/** A reward video: load() fetches it (onVideoDownloadSuccess), after which it is ready. */
public class RewardVideoAd {
    private static String appSid;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public static void setAppSid(String sid) {
        appSid = sid;
    }

    public void load() {
        String why = StandInLoad.refuse(appSid, adPlaceId);
        StandInLoad.post(() -> {
            if (why != null) {
                listener.onAdFailed(why);
                return;
            }
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }
}
