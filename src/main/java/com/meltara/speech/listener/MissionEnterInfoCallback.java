/*
 * Applies the experience-page info fetched for a single-enter multiple-reward activity: it stores
 * the info, shows its enter tip and plays its no-reading voice URL. If the request fails, the
 * activity's enter button is shown instead.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class MissionEnterInfoCallback extends HttpCallback<ExperienceAdvertPageInfo> {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public MissionEnterInfoCallback(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceAdvertPageInfo pageInfo) {
        activity.advertPageInfo = pageInfo;
        activity.enterTipView.setText(pageInfo.getEnterTip());

        if (activity.hasAudioReward) {
            // The listener is attached before play starts, so it is in place for the whole
            // playback. Without an audio reward, playback still runs, but this method attaches no
            // listener.
            activity.audioPlayer.setAudioListener(new RewardAudioListener(this));
        }
        activity.audioPlayer.play(pageInfo.getVoiceUrlNoReadingReward());
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        SpeechVoiceMultipleRewardSingleEnterActivity.showEnterButton(activity, true);
    }
}
