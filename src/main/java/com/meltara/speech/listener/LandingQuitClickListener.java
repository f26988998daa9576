/*
 * Turns a debounced quit click on the landing page into a logged event followed by the activity's
 * own back-press handling.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class LandingQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public LandingQuitClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("experience_quit_click");
        // Going through onBackPressed keeps whatever back behaviour the activity defines.
        this.activity.onBackPressed();
    }

}
