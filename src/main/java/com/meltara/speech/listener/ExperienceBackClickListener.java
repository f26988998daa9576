/*
 * On a debounced click, the listener takes the single reward activity out of experience mode and
 * moves it to the next step.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class ExperienceBackClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        // The keep-experience click is reported only when the ad data is not marked as an
        // experience.
        if (!activity.adData.isExperience()){
            ReportClient.reportEvent("keepexperience_page_click");
        }

        // exitExperience runs before onStepNext, so the next step starts with experience mode
        // already left.
        activity.exitExperience();
        activity.onStepNext();
    }


    public ExperienceBackClickListener(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }
}
