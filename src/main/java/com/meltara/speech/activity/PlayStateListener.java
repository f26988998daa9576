/*
 * Forwards downloader install events to the video ad page. Installed and paused change the
 * download text, progress updates the page's count-down and stops any running over-page animation,
 * and onStart2 reports the count-down as finished.
 */
package com.meltara.speech.activity;

import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

public class PlayStateListener implements AppDownloader.InstallListener {
    public final VideoAdActivity activity;

    public PlayStateListener(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstalled(String packageName) {
        activity.setDownloadText("打开");
    }

    @Override
    public void onPaused() {
        activity.setDownloadText("安装");
    }

    @Override
    public void onProgress(int progress) {
        activity.updateCountDown(progress);

        AnimationCreator.AnimationDisposable animDisposable = activity.animDisposable;
        // The field is cleared after disposal, so only the first progress event after an animation
        // starts disposes it.
        if (animDisposable != null) {
            animDisposable.dispose();
            activity.animDisposable = null;
        }
    }

    @Override
    public void onStart2() {
        activity.onCountDownFinished();
    }
}
