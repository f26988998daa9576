/*
 * Quit button handler for the repeated-reward screen: it records which quit event applies, then
 * runs the activity's normal back handling.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class QuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public QuitClickListener(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The event name depends on whether the current reward is an experience reward, so the two
        // quit paths are counted separately.
        ReportClient.reportEvent(activity.getCurrentReward().isExperience() ? "experience_quit_click" : "keepexperience_quit_click");
        activity.onBackPressed();
    }
}
