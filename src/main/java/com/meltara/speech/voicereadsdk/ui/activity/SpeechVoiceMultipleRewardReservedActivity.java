package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.listener.ExperienceActivity;

/**
 * Placeholder of one of the SDK's concrete pages, declared so that ExperienceActivity's check
 * for it compiles; the page itself (its layout and flow) comes with the other multiple-reward pages.
 */
public class SpeechVoiceMultipleRewardReservedActivity extends ExperienceActivity {
    @Override
    public void setProgressVisible(boolean visible) {
    }
}
