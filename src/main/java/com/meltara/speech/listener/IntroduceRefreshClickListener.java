/*
 * Handles a debounced refresh on the introduce web page. It clears the loading state, reloads the
 * page, logs the needed-times count, rewires the draw button to change the URL, and queries the
 * activity's tag.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

import app.voice.login.ReportApi;

public class IntroduceRefreshClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceRefreshClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setLoading(this.activity, false);
        this.activity.reload();

        ReportClient.reportEventWithData("interact_refresh_url_click",
                Collections.singletonMap("needTimes", this.activity.interactInfo.getNeedTimes()));

        // After this click the button reads "换个抽奖", and later clicks go to
        // InteractChangeUrlListener instead of this listener.
        this.activity.drawButton.setText("换个抽奖");
        this.activity.drawButton.setOnClickListener(new InteractChangeUrlListener(this.activity));

        // Also asks the server about the activity's ad tag.
        ReportApi.queryTag(this.activity.getTagId());
    }
}
