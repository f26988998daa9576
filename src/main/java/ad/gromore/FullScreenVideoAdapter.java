/*
 * Loads and shows one full-screen video ad through the ad SDK and reports load and show stages to
 * an AdCallback. load reports a load start, requests one ad in the stored orientation and keeps
 * the ad once the SDK reports it cached. show then checks the alive flag, the activity and the ad,
 * installs an interaction listener and plays the ad. When the ad appears, the shared loaded and
 * alive flags are cleared and show details are copied into adInfo before the callback receives it;
 * destroy releases the SDK ad and drops the callback.
 */
package ad.gromore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import app.fullvideo.FullVideo;
import app.sdk.ad.adapter.AbstractAdAdapter;
import app.ad.feed.wrapper.AdCallback;

import java.lang.ref.WeakReference;

/**
 * 聚合全屏广告
 */
public class FullScreenVideoAdapter extends AbstractAdAdapter implements FullVideo {

    /**
     * Set only by the cached callback, so a non-null value means a video has been cached; cleared
     * by destroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private AdCallback callback;
    private String logTag = "gromore[full] ===>";
    /**
     * 0 requests a vertical ad; any other value requests horizontal.
     */
    private int orientation;


    public FullScreenVideoAdapter(Activity activity, String hzPlaceId, String hzUserId, int screenOrientation) {
        super(activity, hzPlaceId, HZAdType.FULL_VIDEO.getValue(), hzUserId);
        this.orientation = screenOrientation;
    }

    private void loadAd() {
        // onLoadStart fires before the request, so a listener set after load misses it.
        if (null != callback) callback.onLoadStart();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象，createAdNative(上下文)
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activityRef.get());
        //创建广告请求参数
        AdSlot adSlot;
        adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setAdCount(1)
                .setOrientation(orientation == 0 ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                .setUserID("user123") //用户id
                .build();
        // Of the four callbacks, only the cached one with an ad argument stores the ad and reports
        // success; the plain load and argument-less cached callbacks do nothing, so success waits
        // for the video to be cached.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                String logMessage = "[onInterstitialFullLoadFail] code:" + code + "  msg:" + message;
                // Flags are cleared before onLoadFail, so readiness checks inside the callback
                // already see false.
                releaseData();
                if (callback != null) callback.onLoadFail(new YWAdError(String.valueOf(code), message));
            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                loaded = true;
                fullScreenVideoAd = ad;
                if (callback != null) callback.onLoadSuccess();
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });

    }

    @Override
    public void destroy() {
        super.destroy();
        // A second destroy only repeats super.destroy; the ad and callback are cleared on the
        // first call, even after the ad was shown.
        if (!alive && fullScreenVideoAd == null && callback == null) return;
        alive = false;
        // The mediation manager is destroyed before the reference is dropped, so the SDK side is
        // torn down before this adapter forgets the ad.
        if (fullScreenVideoAd != null) fullScreenVideoAd.getMediationManager().destroy();
        fullScreenVideoAd = null;
        callback = null;
    }

    @Override
    public void show(String hzPlaceId) {
        // Records the caller's place id on adInfo, then shows in the activity already held.
        adInfo.setHzPlaceId(hzPlaceId);
        show();
    }

    @Override
    public void show(Activity activity, String placeId) {
        adInfo.setHzPlaceId(placeId);
        // Replaces the held activity with a weak reference, so showing does not keep the activity
        // alive.
        activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public boolean isReady2() {
        // True only while alive, an ad has been cached, and the mediation manager also reports
        // ready; after onAdShow clears alive this turns false.
        return alive && fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager().isReady();
    }


    @Override
    public void show() {
        // Checks run in a fixed order and stop at the first failure, each reporting its own error:
        // alive flag, then a live, unfinished activity, then a cached ad.
        if (!alive) {
            if (null != callback) callback.onShowFail(YWAdError.AD_OBJECT_IS_INVALID);
            return;
        }
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (null != callback) callback.onShowFail(YWAdError.ACTIVITY_IS_INVALID);
            return;
        }
        if (fullScreenVideoAd == null) {
            if (null != callback) {
                callback.onShowFail(YWAdError.AD_IS_INVALID);
            }
            return;
        }
        // The listener is installed before playback starts so that show, click, skip, completion
        // and close events reach the callback.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdClose() {
                //广告关闭时，调用关闭回调
                if (callback != null) callback.onAdClose();
            }

            @Override
            public void onAdShow() {
                String showInfo = fullScreenVideoAd.getMediationManager().getShowEcpm() == null ? "[onInterstitialFullShow]" : "[onInterstitialFullShow] getSdkName==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getSdkName() + "  getEcpm==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm() + "  getRequestId==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getRequestId() + "  getReqBiddingType==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getReqBiddingType() + "  getSlotId==>" + fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId();
                // Clearing the flags on show makes the ad single-use: a later show reports
                // AD_OBJECT_IS_INVALID and isReady2 returns false.
                releaseData();
                if (null != callback) {
                    // Network details are copied only when the SDK supplies show eCPM data;
                    // otherwise onAdShow still fires with adInfo unchanged by this call.
                    if (fullScreenVideoAd.getMediationManager().getShowEcpm() != null) {
                        adInfo.setAdUnitId(fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        adInfo.setRequestId(fullScreenVideoAd.getMediationManager().getShowEcpm().getRequestId());
                        // eCPM is divided by 100, so "1234" becomes "12.34". A null or non-numeric
                        // value is stored as "0".
                        try {
                            adInfo.setEcpm("" + (Double.parseDouble(fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm()) / 100));
                        } catch (NumberFormatException | NullPointerException e) {
                            adInfo.setEcpm("0");
                        }
                        adInfo.setNetworkPlacementId(fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        // The network type is derived from the SDK name through NetworkTypeMapper.
                        adInfo.setNetworkType(NetworkTypeMapper.fromSdkName(fullScreenVideoAd.getMediationManager().getShowEcpm().getSdkName()));
                    }
                    callback.onAdShow(adInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //视频栏点击,调用点击回调
                if (callback != null) callback.onAdClick(false);
            }

            @Override
            public void onSkippedVideo() {
                if (callback != null) {
                    callback.onSkip();
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activityRef.get());
    }

    private void releaseData() {
        alive = false;
        loaded = false;
    }

    @Override
    public void setListener(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        // Swaps in the given activity while keeping the place id already stored on adInfo.
        activityRef = new WeakReference<>(activity);
        show();
    }
}
