/*
 * Runs when the user gives up the offered reward on the mission-continue screen: it reports the
 * drop click, builds a spoken tip naming the reward, and asks the shared VoiceAdLoader for a new
 * ad for the same tagId, passing that tip and the activity's audio strategy.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

public class KeepExperienceDropClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public KeepExperienceDropClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("keepexperience_ask_drop_click");

        ExperienceAdvertPageInfo pageInfo = activity.advertPageInfo;
        // Without page info the built-in tip is used; either way the ${rewardName} placeholder is
        // then replaced with the reward text from rewardData.
        String dropTip = pageInfo != null ? pageInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        dropTip = dropTip.replace("${rewardName}", activity.rewardData.getRewardInfo());
        VoiceAdLoader.SingletonHolder.INSTANCE.requestAdWithStrategy(activity, activity.adInfo.tagId, dropTip, activity.audioStrategy);
    }
}
