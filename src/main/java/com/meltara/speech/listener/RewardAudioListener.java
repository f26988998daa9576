/*
 * Handles the end of playback on the multiple-reward entry screen. It may show the reward result,
 * detaches itself from the player, then asks increaseRewardManager for the expand reminder, whose
 * callback runs the 800 ms reward count animation.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * 续播奖励播放监听
 */
public class RewardAudioListener implements IAudioListener {

    public final MissionEnterInfoCallback callback;

    public RewardAudioListener(MissionEnterInfoCallback rewardInfoCallback) {
        this.callback = rewardInfoCallback;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int playType) {
        // The listener is removed before the reminder starts, so audio the reminder plays on the
        // same player cannot call this handler again.
        SpeechVoiceMultipleRewardSingleEnterActivity activity = callback.activity;
        //播放类型不为 0 时，展示奖励结果
        if (playType != 0) {
            // Type 0 skips the result display, but every type still goes on to the reminder and
            // the animation.
            SpeechVoiceMultipleRewardSingleEnterActivity.showRewardResult(callback.activity, true);
        }

        //移除监听
        callback.activity.audioPlayer.setAudioListener(null);

        //随后播放续播页奖励动画
        activity.increaseRewardManager.showExpandReminder(activity.audioPlayer, 0L, () -> playRewardAnimation(activity));
    }

    public static void playRewardAnimation(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        activity.rewardView.setVisibility(View.VISIBLE);
        float target = activity.rewardResult.getRewardCount();
        // Decided once from the target count and handed to the per-frame update listener.
        boolean showInt = FormatUtil.isInteger(target);
        ValueAnimator animator = ValueAnimator.ofFloat(
                activity.getRewardResult().getRewardCount(), target);
        animator.setDuration(800);
        //数字更新
        animator.addUpdateListener(new RewardAmountUpdateListener(activity, showInt));
        animator.addListener(new MultipleRewardEnterAnimListener(activity));
        animator.start();
    }
}
