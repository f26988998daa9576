/*
 * Debounced refresh handler for the introduce web page. It clears the loading state and reloads,
 * reports the click with the page's needTimes, switches the action button to a change-lottery
 * action, and loads a new ad for the page's tag id.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class IntroduceRefreshClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceRefreshClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setLoading(this.activity, false);
        this.activity.reload();

        ReportClient.reportEventWithData("interact_refresh_url_click",
                Collections.singletonMap("needTimes", this.activity.pageInfo.getNeedTimes()));

        this.activity.actionButton.setText("换个抽奖");
        // From this point on, taps on the action button go to InteractChangeUrlListener.
        this.activity.actionButton.setOnClickListener(new InteractChangeUrlListener(this.activity));

        this.activity.adLoader.loadAd(this.activity.getTagId());
    }
}
