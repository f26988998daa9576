// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTRewardVideoAd: "plays" at once and grants the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class TTRewardVideoAd extends StandInAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Show, then video complete, reward and close, in the order the real service makes them. */
    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (!getMediationManager().isReady() || activity == null || activity.isFinishing()) {
            main.post(l::onVideoError);
            return;
        }
        getMediationManager().markUsed();
        int amount = slot.getMediationAdSlot() == null ? 0 : slot.getMediationAdSlot().getRewardAmount();
        // No video plays, unlike the SDK, so nothing has to be watched. The reward is reported as
        // verified and arrived at once, with the mediation slot's amount or 0.
        main.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, amount, "", 0, "");
            Bundle extra = new Bundle();
            extra.putInt("reward_amount", amount);
            l.onRewardArrived(true, 0, extra);
            l.onAdClose();
        });
    }
}
