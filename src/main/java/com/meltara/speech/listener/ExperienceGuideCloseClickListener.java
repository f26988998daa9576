/*
 * Closes the multiple-reward experience guide on a debounced click and reports a close event.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideCloseClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCloseClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // finish only schedules the activity's end, so reportEvent still runs on the same live
        // instance afterwards.
        activity.finish();
        activity.reportEvent("experience_guide_close_click");
    }
}
