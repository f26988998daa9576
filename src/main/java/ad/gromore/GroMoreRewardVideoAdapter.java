/*
 * Wraps a GroMore reward video from TTAdSdk behind the app's RewardAdapter calls. load() and
 * loadForUser() build an ad slot and ask the SDK for one ad. The cached ad is kept in
 * rewardVideoAd and reported through the attached RewardVideoCallback. The show variants store the
 * place id or activity, check state, register an interaction listener and play the ad; on display,
 * alive and loaded are cleared and later events are timed from showStartTime. Attach the callback
 * before loading, or load and show outcomes are silently dropped.
 */
package ad.gromore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.synolia.sdk.bean.YWAdError;
import com.synolia.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

import app.ad.mediation.api.gromore.RewardAdapter;
import app.sdk.ad.adapter.AbstractAdAdapter;
import ad.gromore.RewardVideoCallback;

public class GroMoreRewardVideoAdapter extends AbstractAdAdapter implements RewardAdapter {
    private String logTag = "gromore[rewardVideo] ===>";
    private RewardVideoCallback callback;
    private TTRewardVideoAd rewardVideoAd;
    private String userId;
    private String hasVideoCompleteKey = "reward_extra_key_has_video_complete_reward";
    private int requestType;
    /**
     * Stays 0 until onAdShow stamps it, so the elapsed-time updates below are skipped for events
     * that arrive before a display.
     */
    private Long showStartTime = 0L;

    public GroMoreRewardVideoAdapter(Activity activity, String placementId, String adUnitId, int requestType) {
        // The ad type is fixed to the reward video value, so the base class always records this
        // adapter as that format.
        super(activity, placementId, HZAdType.REWARD_VIDEO.getValue(), adUnitId);
        this.requestType = requestType;
    }


    /**
     * Every load ends up here. Any earlier ad in rewardVideoAd stays in place until the SDK
     * reports a new cached ad or destroy() runs.
     */
    private void requestAd() {
        if (callback != null) {
            // The loading flag is reset to false before the request goes out.
            callback.setLoading(false);
        }
        AdSlot adSlot = new AdSlot.Builder()
                //必填 广告位id
                .setCodeId(placementId)
                //必填 竖屏
                .setOrientation(1)
                //可选 请求数量
                .setAdCount(1)
                //用户唯一id，为空时使用默认值
                .setUserID(TextUtils.isEmpty(userId) ? "user123" : userId)
                //可选 奖励数量
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardAmount(2000).build())
                .build();
        AdSlot slot = adSlot;
        // The SDK native is created from the activity held right now; activityRef must already be
        // set by the base class or an earlier show call.
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorMessage = "[onError] code:" + code + "  msg:" + message;
                // A failed load marks the adapter unusable, so isAdReady() returns false and
                // show() reports AD_OBJECT_IS_INVALID until a later load succeeds.
                alive = false;
                loaded = false;
                if (callback != null) {
                    // The numeric SDK code is passed on as a string, e.g. code 20001 becomes
                    // "20001".
                    callback.onError(new YWAdError(String.valueOf(code), message));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Only loaded and the ad are updated here; alive is left as it was.
                loaded = true;
                rewardVideoAd = ad;
                if (callback != null) {
                    callback.onLoaded();
                }
            }

        });
    }

    @Override
    public void attachListener(RewardVideoCallback callback) {
        this.callback = callback;
        // callback must not be null, since setAdInfo is called on it right away; a later call
        // replaces the earlier callback.
        this.callback.setAdInfo(adInfo);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK release and the callback drop are skipped only when nothing is held.
        // super.destroy() runs in every case.
        if (!alive && rewardVideoAd == null && callback == null) {
            return;
        }
        alive = false;
        // The SDK ad is released before the reference is cleared, so no playing or cached ad
        // outlives this adapter.
        if (rewardVideoAd != null) {
            // 释放SDK资源，避免资源泄露
            rewardVideoAd.getMediationManager().destroy();
        }
        rewardVideoAd = null;
        callback = null;
    }

    @Override
    public void showWithPlaceId(String p) {
        // The place id is stored before show() so onShow receives it in adInfo; the current
        // activityRef is reused.
        adInfo.setHzPlaceId(p);
        show();
    }

    @Override
    public void showInActivity(Activity a, String p) {
        adInfo.setHzPlaceId(p);
        // Only a weak reference is held, so an activity that has been collected fails the activity
        // check in show().
        activityRef = new WeakReference<>(a);
        show();
    }

    @Override
    public void loadForUser(String u) {
        // The id stays stored and is sent again on later plain load() calls.
        this.userId = u;
        load();
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public boolean isAdReady() {
        // This needs alive, a cached ad object and the SDK's own readiness all at once.
        return alive && rewardVideoAd != null && rewardVideoAd.getMediationManager().isReady();
    }

    @Override
    public void show() {

        // The three checks run in order and the first failure wins: a used or failed ad reports
        // AD_OBJECT_IS_INVALID even if the activity is also gone.
        if (!alive) {
            if (callback != null) callback.onShowError(YWAdError.AD_OBJECT_IS_INVALID);
            return;
        }

        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            if (callback != null) callback.onShowError(YWAdError.ACTIVITY_IS_INVALID);
            return;
        }

        if (rewardVideoAd == null) {
            if (callback != null) callback.onShowError(YWAdError.AD_IS_INVALID);
            return;
        }
        // The listener is attached before showRewardVideoAd so the display and reward events of
        // this show are caught.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                String message = rewardVideoAd.getMediationManager().getShowEcpm() == null ? "[onRewardedAdShow]" : "[onRewardedAdShow] getSdkName==>" + rewardVideoAd.getMediationManager().getShowEcpm().getSdkName() +
                        "  getEcpm==>" + rewardVideoAd.getMediationManager().getShowEcpm().getEcpm()
                        + "  getRequestId==>" + rewardVideoAd.getMediationManager().getShowEcpm().getRequestId()
                        + "  getReqBiddingType==>" + rewardVideoAd.getMediationManager().getShowEcpm().getReqBiddingType()
                        + "  getSlotId==>" + rewardVideoAd.getMediationManager().getShowEcpm().getSlotId();
                // 展示后重置状态
                alive = false;
                // Clearing alive here makes a second show() of the same ad fail with
                // AD_OBJECT_IS_INVALID, and isAdReady() returns false until a new load.
                loaded = false;
                // Later events subtract this stamp. For example, a display at 10000 ms and a close
                // at 25000 ms give a user time of 15000 ms.
                showStartTime = System.currentTimeMillis();
                if (callback != null) {
                    // adInfo is only refreshed when both a callback and show eCPM data exist;
                    // otherwise onShow gets the values from load time.
                    if (rewardVideoAd.getMediationManager().getShowEcpm() != null) {
                        adInfo.setAdUnitId(rewardVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        adInfo.setRequestId(rewardVideoAd.getMediationManager().getShowEcpm().getRequestId());
                        // The SDK's eCPM string is divided by 100 before storing. For example, "1250"
                        // becomes "12.5". A null or non-numeric string is stored as "0".
                        String ecpm = rewardVideoAd.getMediationManager().getShowEcpm().getEcpm();
                        try {
                            adInfo.setEcpm((Double.parseDouble(ecpm) / Double.valueOf(100)) + "");
                        } catch (NumberFormatException | NullPointerException e) {
                            adInfo.setEcpm("0");
                        }
                        adInfo.setNetworkPlacementId(rewardVideoAd.getMediationManager().getShowEcpm().getSlotId());
                        // The network type is mapped from the SDK name of the network that won the
                        // show.
                        adInfo.setNetworkType(NetworkTypeMapper.fromSdkName(rewardVideoAd.getMediationManager().getShowEcpm().getSdkName()));
                    }

                    callback.onShow(adInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (showStartTime > 0) {
                    Long s = System.currentTimeMillis() - showStartTime;
                    // This is the time from display to the click, and it overwrites any earlier
                    // value.
                    adInfo.setUserTime(s);
                }
                String message = "[onRewardClick] 展示->点击 时长：" + adInfo.getUserTime();
                // Clicks are always reported with false.
                if (callback != null) callback.onAdClick(false);
            }

            @Override
            public void onAdClose() {
                if (showStartTime > 0) {
                    Long s = System.currentTimeMillis() - showStartTime;
                    adInfo.setUserTime(s);
                }
                String message = "[onRewardedAdClosed] 展示=>关闭 时长：" + adInfo.getUserTime();
                // Closing does not reset showStartTime, so the stamp remains until the next
                // display sets it again.
                if (callback != null) callback.onAdClosed();
            }

            @Override
            public void onVideoComplete() {
                if (showStartTime > 0) {
                    Long s = System.currentTimeMillis() - showStartTime;
                    adInfo.setUserTime(s);
                }
                String message = "[onVideoComplete] 展示=>完成 时长：" + adInfo.getUserTime();
                if (callback != null) callback.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                // Video errors don't update the user time; only the callback is told.
                if (callback != null) callback.onVideoError();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

            }

            @Override
            public void onSkippedVideo() {
                if (showStartTime > 0) {
                    Long s = System.currentTimeMillis() - showStartTime;
                    adInfo.setUserTime(s);
                }
                String message = "[onSkippedVideo] 展示=>跳过 时长：" + adInfo.getUserTime();
                if (callback != null) callback.onSkipped();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (showStartTime > 0) {
                    Long s = System.currentTimeMillis() - showStartTime;
                    adInfo.setUserTime(s);
                }
                String message = "[onRewardVerify] 展示=>奖励 时长：" + adInfo.getUserTime();
                // Only the validity flag is forwarded; reward type and extra info are dropped.
                if (callback != null) callback.onRewardArrived(isRewardValid);
            }
        });
        //展示广告
        rewardVideoAd.showRewardVideoAd(activityRef.get());
    }

    @Override
    public void show(Activity a) {
        // The new activity replaces any earlier one before the usual checks run.
        activityRef = new WeakReference<>(a);
        show();
    }
}
