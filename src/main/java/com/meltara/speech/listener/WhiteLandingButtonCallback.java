/*
 * Mirrors AppDownloader's download and install progress on the white landing page's button text
 * and mask view.
 */
package com.meltara.speech.listener;

import android.os.Build;

import com.meltara.speech.ad.ViewBackgroundUtils;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class WhiteLandingButtonCallback implements AppDownloader.InstallListener {

    public final SpeechVoicePopupWhiteLandingActivity landingActivity;

    public WhiteLandingButtonCallback(SpeechVoicePopupWhiteLandingActivity landingActivity) {
        this.landingActivity = landingActivity;
    }

    @Override
    public void onStart2() {
        landingActivity.button.setText("继续");
    }

    @Override
    public void onPaused() {
        // On pause the progress mask is removed and the button shows the over-page button text, or
        // "安装" (install) when there is no over-page result.
        ViewBackgroundUtils.removeMask(landingActivity.maskView);
        landingActivity.button.setText(landingActivity.overPageResult != null
                ? landingActivity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onProgress(int progress) {
        // Progress 42 gives "正在加速下载中(42%)", since %% prints a literal percent sign. The mask
        // update runs only on API 23 and above.
        landingActivity.button.setText(String.format("正在加速下载中(%d%%)", progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewBackgroundUtils.applyDefaultMask(landingActivity.maskView, progress);
        }
    }

    @Override
    public void onInstalled(String pkg) {
        // After install, the button shows the over-page button text, or "打开" (open) when there is
        // no over-page result.
        landingActivity.button.setText(landingActivity.overPageResult != null
                ? landingActivity.overPageResult.getButtonMsg() : "打开");
    }
}
