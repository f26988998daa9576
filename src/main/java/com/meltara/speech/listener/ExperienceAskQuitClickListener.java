/*
 * Handles a debounced quit click on the single-enter experience page. It logs an event, releases
 * the activity's audio player, then finishes every activity held by the shared ActivityStack.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class ExperienceAskQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public ExperienceAskQuitClickListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("experience_ask_quit_click");
        this.activity.audioPlayer.release(this.activity);
        // This closes the whole tracked stack, not just this page.
        ActivityStack.Holder.INSTANCE.finishAll();
    }

}
