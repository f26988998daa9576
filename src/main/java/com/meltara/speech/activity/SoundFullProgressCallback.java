/*
 * Mirrors download and install events on the full sound screen's progress button. Start shows a
 * fixed pause label, progress updates the fill and ends the idle animation, and pause and install
 * restore a label. Each handler writes straight into the activity's fields, so progressButton must
 * be set before events arrive.
 */
package com.meltara.speech.activity;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class SoundFullProgressCallback implements AppDownloader.InstallListener {
    public final SpeechVoiceSoundFullActivity activity;

    @Override
    public void onStart2() {
        this.activity.progressButton.setPause("\u7ee7\u7eed");
    }

    @Override
    public void onPaused() {
        SpeechVoiceSoundFullActivity speechVoiceSoundFullActivity = this.activity;
        OverPageResult overPageResult = speechVoiceSoundFullActivity.overPageResult;
        // Uses the page result's button message once a result has loaded, and a fixed fallback
        // label otherwise.
        speechVoiceSoundFullActivity.progressButton.setText(overPageResult != null ? overPageResult.getButtonMsg() : "\u5b89\u88c5");
    }

    @Override
    public void onProgress(int progress) {
        // Stop the idle button animation once real progress arrives.
        AnimationCreator.AnimationDisposable disposable = this.activity.animDisposable;
        if (disposable != null) {
            disposable.dispose();
            // Clearing the field means the dispose runs only once, so later progress events skip
            // this block.
            this.activity.animDisposable = null;
        }
        this.activity.progressButton.setProgress(progress);
    }

    @Override
    public void onInstalled(String value) {
        SpeechVoiceSoundFullActivity speechVoiceSoundFullActivity = this.activity;
        OverPageResult overPageResult = speechVoiceSoundFullActivity.overPageResult;
        // Follows the same rule as onPaused: the loaded result's button message if present,
        // otherwise its own fixed fallback label.
        speechVoiceSoundFullActivity.progressButton.setText(overPageResult != null ? overPageResult.getButtonMsg() : "\u6253\u5f00");
    }

    public SoundFullProgressCallback(SpeechVoiceSoundFullActivity speechVoiceSoundFullActivity) {
        this.activity = speechVoiceSoundFullActivity;
    }
}
