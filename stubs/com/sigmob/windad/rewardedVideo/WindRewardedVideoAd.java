// Stand-in for the Sigmob ad SDK, com.sigmob.windad (not on Maven Central): a plain local ad service.
package com.sigmob.windad.rewardedVideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

/** The one reward-video loader: answers each load on the main looper through the listener set last. */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd shared = new WindRewardedVideoAd();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return shared;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        String id = request.placementId;
        boolean started = WindAds.sharedAds().isStarted();
        main.post(() -> {
            if (listener == null) return;
            if (!started) listener.onVideoAdLoadError(new WindAdError(600100, "sdk not started"), id);
            else if (TextUtils.isEmpty(id)) listener.onVideoAdLoadError(new WindAdError(600204, "empty placement id"), id);
            else listener.onVideoAdLoadSuccess(id);
        });
    }
}
