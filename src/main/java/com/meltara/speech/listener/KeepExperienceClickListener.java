/*
 * Handles clicks on the keep experience button of the mission continue screen. It reports a
 * keepexperience_ask_page_click event first, then runs the activity's static keepExperience step.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

public class KeepExperienceClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public KeepExperienceClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("keepexperience_ask_page_click");

        SpeechVoiceMultipleRewardMissionContinueActivity.keepExperience(activity);
    }
}
