/*
 * Handles the end of reward voice playback on the inflation-enter activity, reached through
 * InflationEnterInfoCallback. playEnd detaches this listener and asks the reward manager for its
 * expand reminder. The reminder's callback runs animateRewardCount, which counts up from the
 * increase reward to the final reward.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

/**
 * 激励的语音播放监听器
 */
public class RewardAudioPlayListener implements IAudioListener {

    public final InflationEnterInfoCallback infoCallback;

    public RewardAudioPlayListener(InflationEnterInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int errCode) {
        // A non-zero code means playback failed, so the enter button is enabled and the tip is
        // shown. On success, both are left unchanged.
        if (errCode != 0) {
            this.infoCallback.activity.enterButton.setEnabled(true);
            this.infoCallback.activity.tipView.setVisibility(View.VISIBLE);
        }
        // Once detached, this listener gets no further audio callbacks.
        this.infoCallback.activity.audioStrategy.setAudioListener(null);

        SpeechVoiceMultipleRewardInflationEnterActivity activity = this.infoCallback.activity;

        activity.increaseRewardManager.showExpandReminder(
                activity.audioStrategy,
                0L,
                () -> animateRewardCount(activity)
        );
    }

    /**
     * 显示奖励内容并执行奖励数额动画
     * @param activity 当前Activity
     */
    public static void animateRewardCount(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        activity.rewardContainer.setVisibility(View.VISIBLE);

        if (!activity.isLocked) {
            activity.contentView.setVisibility(View.VISIBLE);
        }

        // For example, going from an increase reward of 5 to a reward of 12, the number runs from
        // 5 to 12 over 800 ms. isInteger is taken from the end value.
        float endValue = activity.rewardData.getRewardCount();
        final boolean isInteger = FormatUtil.isInteger(endValue);
        float startValue = activity.getIncreaseReward().getRewardCount();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new RewardCountUpdateListener(activity, isInteger));
        valueAnimator.addListener(new InflationEnterAnimListener(activity));
        valueAnimator.start();
    }

}
