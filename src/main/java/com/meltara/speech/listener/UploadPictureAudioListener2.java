/*
 * Audio listener for the upload picture page that starts the upload whenever playback ends,
 * whatever end code is passed; the ready callback does nothing.
 */
package com.meltara.speech.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureAudioListener2 implements IAudioListener {
    public final SpeechVoiceUploadPictureActivity activity;

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int code) {
        activity.startUpload();
    }

    public UploadPictureAudioListener2(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }
}
