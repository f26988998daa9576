/*
 * For each frame of a value animator, the listener formats the current animated value and writes
 * it into both the reward amount text and the register button text.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;

import com.meltara.speech.download.FormatUtil;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import java.math.BigDecimal;

public class RewardAmountUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;
    public final boolean integerOnly;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Going through toString lets BigDecimal accept both integer and float animated values.
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        String formatted;

        if (integerOnly) {
            // intValue drops the fraction; for example, 12.7 shows as "12".
            formatted = String.valueOf(value.intValue());
        } else {
            formatted = FormatUtil.formatNumber(value.floatValue());
        }

        activity.tvReward.setText(formatted);
        // The formatted amount is followed by the reward name, so an amount of "12" gives "去注册
        // 领12" plus the name.
        activity.tvRegister.setText(String.format("去注册 领%s%s", formatted, activity.rewardResult.getRewardName()));
    }

    public RewardAmountUpdateListener(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean integerOnly) {
        this.activity = activity;
        this.integerOnly = integerOnly;
    }
}
