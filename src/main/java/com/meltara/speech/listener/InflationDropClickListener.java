/*
 * Handles a debounced give-up click on the inflation-enter activity. It logs the drop, then asks
 * the ad loader for a new ad, passing a tip message built from the page's template.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

public class InflationDropClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationDropClickListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        // While the activity is locked, the click does nothing, and no event is reported.
        if (this.activity.isLocked) {
            return;
        }

        ReportClient.reportEvent("keepexperience_ask_drop_click");

        ExperienceAdvertPageInfo advertPageInfo = this.activity.advertPageInfo;
        // The template comes from advertPageInfo, or from the built-in default when that is null.
        // Every ${rewardName} is replaced with the reward info, so "10元" gives
        // "10元已被您放弃，正在重新获取语音红包".
        String msg = (advertPageInfo != null ? advertPageInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包")
                .replace("${rewardName}", this.activity.rewardData.getRewardInfo());

        // The request reuses the current ad's tagId and the activity's audio strategy.
        VoiceAdLoader.SingletonHolder.INSTANCE.requestAdWithStrategy(this.activity,
                this.activity.adInfo.tagId, msg, this.activity.audioStrategy);
    }
}
