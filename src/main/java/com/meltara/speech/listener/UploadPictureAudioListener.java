/*
 * Reacts to the end of the first guide audio on the upload picture screen. It reveals the step two
 * text, container and upload area and hides the progress view. If the presenter has a screenshot
 * guide, it shows its step two text and plays its step two audio. It then hands the player to
 * StepTwoAudioListener.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;
    public UploadPictureAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int i) {
        activity.stepTwoText.setVisibility(View.VISIBLE);
        activity.stepTwoContainer.setVisibility(View.VISIBLE);
        activity.uploadContainer.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the progress view's layout space, unlike GONE.
        activity.progressView.setVisibility(View.INVISIBLE);

        ScreenshotMantleGuide page = activity.presenter.getScreenshotMantleGuide();
        if (page != null) {
            activity.stepTwoText.setText(page.getStepTwoText());
            activity.audioPlayer.play(page.getStepTwoAudio());
        }
        // The swap also happens when there is no guide, so the next audio events go to
        // StepTwoAudioListener even if no step two audio was started.
        activity.audioPlayer.setAudioListener(new StepTwoAudioListener(activity));
    }
}
