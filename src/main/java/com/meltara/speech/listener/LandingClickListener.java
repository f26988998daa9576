/*
 * On click, this opens the landing page and then closes the current multiple-reward landing
 * screen. It is a plain click listener with no debounce, so each tap triggers both calls.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class LandingClickListener implements View.OnClickListener {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public LandingClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLandingPage();
        activity.finishPage();
    }
}
