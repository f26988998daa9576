/*
 * Adapts a full-screen video ad from TTAdSdk to the HZInterstitial contract and forwards its load,
 * show, click, close, completion and skip events to an InterstitialListenerWrapper. load()
 * requests the ad, and the SDK's cached callback stores it in fullScreenVideoAd. Later, show()
 * checks the inherited alive flag, the weakly held activity and that stored ad, then attaches an
 * interaction listener and plays the ad. The listener should be set before load(), because each
 * event is dropped while callback is null. Once the ad is displayed, alive turns false, so each
 * instance shows at most once.
 */
package ad.gromore;

import android.app.Activity;

import app.sdk.ad.adapter.AbstractAdAdapter;
import app.ad.feed.wrapper.InterstitialListenerWrapper;
import ads.interstitial.HZInterstitial;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

public class GromoreInterstitialAd extends AbstractAdAdapter implements HZInterstitial {
    private String logTag = "gromore[interstitial] ===>";


    /**
     * Set only when the SDK reports a cached ad. Both isReady2() and show() depend on it, and
     * destroy() releases and clears it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Null until setListener(). Every event path checks it, so events that arrive earlier are
     * silently dropped.
     */
    private InterstitialListenerWrapper callback;

    public GromoreInterstitialAd(Activity activity, String hzPlaceId, String adaPlaceId) {
        super(activity, hzPlaceId, HZAdType.INTERSTITIAL.getValue(), adaPlaceId);
    }

    private void loadFullScreenVideoAd2() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId) // 全屏视频广告位代码
                .setAdCount(1)
                .setOrientation(TTAdConstant.VERTICAL)
                .setUserID("user123")
                .build();
        // Only onError and the ad-bearing cached callback change state. The load callback and the
        // argument-free cached callback are ignored, so the ad counts as available only after its
        // video is cached.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Clearing alive makes isReady2() return false, and it makes a later show() report
                // AD_OBJECT_IS_INVALID.
                GromoreInterstitialAd.this.alive = false;
                GromoreInterstitialAd.this.loaded = false;
                if (callback != null) {
                    // The numeric SDK code is passed on as its decimal string, together with the
                    // SDK message.
                    callback.onAdLoadFailed(new YWAdError(String.valueOf(i), s));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                GromoreInterstitialAd.this.loaded = true;
                fullScreenVideoAd = ttFullScreenVideoAd;
                if (callback != null) {
                    callback.onAdShown();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the first call past super.destroy() releases anything, even after the ad was
        // shown. Later calls return here.
        if (!alive && fullScreenVideoAd == null && callback == null) {
            return;
        }
        alive = false;
        if (fullScreenVideoAd != null) {
            // Releases the SDK's mediation resources before the reference is dropped.
            fullScreenVideoAd.getMediationManager().destroy();
        }
        fullScreenVideoAd = null;
        // With callback cleared, any SDK event that arrives after destroy is ignored by the null
        // checks.
        callback = null;
    }

    @Override
    public void show(String hzPlaceId) {
        // Keeps the current activity reference and only updates the place id before showing.
        adInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity activity, String hzPlaceId) {
        adInfo.setHzPlaceId(hzPlaceId);
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void load() {
        // Each call starts a fresh request. If several requests finish, the last cached ad
        // replaces any earlier one in fullScreenVideoAd.
        loadFullScreenVideoAd2();
    }

    @Override
    public boolean isReady2() {
        // Readiness needs three things: the instance is still alive, an ad has been cached, and
        // the mediation layer itself reports ready.
        if (!alive) {
            return false;
        }
        return fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager().isReady();
    }

    @Override
    public void show() {
        // The checks run in order: instance, then activity, then ad. Only the first failure is
        // reported, so a shown or destroyed instance reports AD_OBJECT_IS_INVALID even if the
        // activity is also gone.
        if (!alive) {
            if (callback != null) {
                callback.onAdShowFailed(YWAdError.AD_OBJECT_IS_INVALID);
            }
            return;
        }
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (callback != null) {
                callback.onAdShowFailed(YWAdError.ACTIVITY_IS_INVALID);
            }
            return;
        }
        if (fullScreenVideoAd == null) {
            if (callback != null) {
                callback.onAdShowFailed(YWAdError.AD_IS_INVALID);
            }
            return;
        }
        // The listener reads the callback field when each event fires, not when it is attached. A
        // later setListener() therefore redirects events from an ad that is already showing.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // 读取本次展示的 ecpm 信息
                String showInfo = fullScreenVideoAd.getMediationManager().getShowEcpm() == null ? "[onInterstitialFullShow]" : "[onInterstitialFullShow] getSdkName==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getSdkName() + "  getEcpm==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm() + "  getRequestId==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getRequestId() + "  getReqBiddingType==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getReqBiddingType() + "  getSlotId==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId();
                // Clearing alive here makes the instance single-use. A second show() fails with
                // AD_OBJECT_IS_INVALID.
                alive = false;
                loaded = false;
                if (callback != null) {
                    // When getShowEcpm() is null, adInfo keeps its earlier fields and is still
                    // passed on.
                    if (fullScreenVideoAd.getMediationManager().getShowEcpm() != null) {
                        adInfo.setAdUnitId(fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        adInfo.setRequestId(fullScreenVideoAd.getMediationManager().getShowEcpm().getRequestId());
                        // The eCPM string is divided by 100. For example, "12345" becomes 123.45,
                        // stored as "123.45". A null or non-numeric value is stored as "0".
                        try {
                            adInfo.setEcpm("" + Double.parseDouble(fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm()) / 100);
                        } catch (NumberFormatException | NullPointerException e) {
                            adInfo.setEcpm("0");
                        }
                        // 实际填充的广告网络所使用的广告位ID
                        adInfo.setNetworkPlacementId(fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        adInfo.setNetworkType(NetworkTypeMapper.fromSdkName(fullScreenVideoAd.getMediationManager().getShowEcpm().getSdkName()));
                    }
                    // This is the same adInfo object that setListener() handed to the wrapper, so
                    // the wrapper sees the fields just filled in.
                    callback.onAdLoaded(adInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (callback != null) {
                    callback.onInterstitialClick(false);
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.onAdEnd();
                }
            }

            // Completion and skip are forwarded as separate events, onAdEnd and onSkip, with no
            // state change.
            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.onSkip();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activityRef.get());
    }

    @Override
    public void setListener(InterstitialListenerWrapper callback) {
        // The wrapper is dereferenced at once, so a null argument throws here.
        this.callback = callback;
        this.callback.setHzAdInfo(adInfo);
    }

    @Override
    public void show(Activity activity) {
        // Replaces the activity but keeps the place id already stored in adInfo.
        activityRef = new WeakReference<>(activity);
        show();
    }
}
