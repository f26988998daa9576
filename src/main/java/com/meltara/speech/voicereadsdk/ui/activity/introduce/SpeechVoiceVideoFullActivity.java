package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.widget.TextView;

import com.meltara.speech.activity.VideoAdActivity;
import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

/**
 * The video ad in full screen (advertVideoIntroduce showType 1): VideoAdActivity's page with its
 * download button.
 */
public class SpeechVoiceVideoFullActivity extends VideoAdActivity {
    public TextView downloadButton;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_video_full;
    }

    @Override
    public void initViews() {
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        downloadButton.setOnClickListener(v ->
                AdLandingHelper.jumpToTarget(this, downloader, overPageResult, adDetail, false, "videoapp_download_click"));
    }

    @Override
    public void setDownloadText(String text) {
        if (text != null) downloadButton.setText(text);
    }

    @Override
    public void onCountDownFinished() {
        downloadButton.setText("继续");
    }

    @Override
    public void updateCountDown(int countDown) {
        downloadButton.setText(countDown + "%");
    }

    @Override
    public AnimationCreator.AnimationDisposable playOverAnimation(OverPageResult result) {
        setDownloadText(result.getButtonMsg());
        return null;
    }
}
