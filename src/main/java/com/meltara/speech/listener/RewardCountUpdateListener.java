/*
 * Animator update listener that writes each frame's animated reward value into the activity's
 * reward count view.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;

import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import java.math.BigDecimal;

/**
 * 激励数额变化监听器，实时更新界面上显示的奖励数额
 */
public class RewardCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;
    public final boolean isInteger;

    public RewardCountUpdateListener(SpeechVoiceMultipleRewardInflationEnterActivity activity, boolean isInteger) {
        this.activity = activity;
        this.isInteger = isInteger;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 获取当前动画值并更新奖励数显示
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        // For integer targets intValue truncates, e.g. 7.8 shows as 7; other targets are formatted
        // from the float value by FormatUtil.formatNumber.
        this.activity.rewardCountView.setText(isInteger ? String.valueOf(value.intValue()) : FormatUtil.formatNumber(value.floatValue()));
    }

}
