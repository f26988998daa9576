/*
 * Fills the inflation-enter screen once its page info arrives: stores the result, shows its enter
 * tip and plays one of its two voice URLs through the activity's audio strategy.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

public class InflationEnterInfoCallback extends HttpCallback<ExperienceAdvertPageInfo> {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterInfoCallback(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceAdvertPageInfo result) {
        activity.advertPageInfo = result;
        activity.enterTipView.setText(result.getEnterTip());
        if (activity.audioEnabled) {
            // The reward listener is attached only when audio is enabled, but play below runs in
            // both cases.
            activity.audioStrategy.setAudioListener(new RewardAudioPlayListener(this));
        }
        // noReadingReward chooses the no-reading-reward clip over the normal voice URL.
        activity.audioStrategy.play(activity.noReadingReward ? result.getVoiceUrlNoReadingReward() : result.getVoiceUrl());
    }
}
