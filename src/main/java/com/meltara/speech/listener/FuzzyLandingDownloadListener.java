/*
 * Reflects download and install state on the fuzzy-landing activity's download button. Each
 * callback writes straight into the activity's public fields, and the first progress update also
 * stops the activity's prompt animation.
 */
package com.meltara.speech.listener;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingDownloadListener implements AppDownloader.InstallListener {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingDownloadListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart2() {
        // When the download starts, the button is set to its paused look with the label "继续"
        // (continue).
        this.activity.downloadButton.setPause("继续");
    }

    @Override
    public void onProgress(int progress) {
        // 下载进行中，取消提示动画
        AnimationCreator.AnimationDisposable disposable = this.activity.animationDisposable;
        // The field is cleared after dispose, so later progress calls skip this block and the
        // animation is disposed only once.
        if (disposable != null) {
            disposable.dispose();
            this.activity.animationDisposable = null;
        }
        this.activity.downloadButton.setProgress(progress);
    }

    @Override
    public void onPaused() {
        // Paused and installed states use the button text from overPageResult when it is present.
        // Without it, the label falls back to "安装" (install) or "打开" (open).
        this.activity.downloadButton.setText(this.activity.overPageResult != null ? this.activity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onInstalled(String packageName) {
        this.activity.downloadButton.setText(this.activity.overPageResult != null ? this.activity.overPageResult.getButtonMsg() : "打开");
    }

}
