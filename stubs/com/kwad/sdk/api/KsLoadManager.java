// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Loads answer on the main looper with the scene's number of placeholder ads; a position id under 1 is refused. */
public class KsLoadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        main.post(() -> {
            if (scene.posId < 1) {
                listener.onError(40003, "no ad for position id " + scene.posId);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd(scene.width));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        main.post(() -> {
            if (scene.posId < 1) {
                listener.onError(40003, "no ad for position id " + scene.posId);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsNativeAd());
            listener.onNativeAdLoad(ads);
        });
    }
}
