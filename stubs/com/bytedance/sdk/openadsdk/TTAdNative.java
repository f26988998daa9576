// Stand-in for the CSJ (Pangle) ad SDK's loader com.bytedance.sdk.openadsdk.TTAdNative: answers every valid request with local placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_BAD_REQUEST = 2;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** Null when the request can be served, else why not. */
    private String refuse(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return "sdk not init";
        }
        if (context == null) {
            return "context is null";
        }
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return "code id is empty";
        }
        return null;
    }

    private int errorCode() {
        return TTAdSdk.isInitSuccess() ? ERROR_BAD_REQUEST : ERROR_NOT_INIT;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String why = refuse(slot);
        main.post(() -> {
            if (why != null) {
                listener.onError(errorCode(), why);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String why = refuse(slot);
        main.post(() -> {
            if (why != null) {
                listener.onError(errorCode(), why);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Feed ads in express (template) form, served like banners. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String why = refuse(slot);
        main.post(() -> {
            if (why != null) {
                listener.onError(errorCode(), why);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String why = refuse(slot);
        main.post(() -> {
            if (why != null) {
                listener.onError(errorCode(), why);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(context, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        String why = refuse(slot);
        main.post(() -> {
            if (why != null) {
                listener.onError(errorCode(), why);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, slot));
        });
    }
}
