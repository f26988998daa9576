package com.meltara.speech.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

/** The screenshot page's guide, step two's audio: its end ends the guide. */
public class StepTwoAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public StepTwoAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int code) {
        activity.guidePlaying = false;
    }
}
