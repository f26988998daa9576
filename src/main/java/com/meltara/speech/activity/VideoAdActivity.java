/*
 * Abstract base for a video ad landing page, built on the BaseAdActivity lifecycle hooks it
 * overrides. initEvents binds the views, initData creates the video player and registers a
 * download listener, and initStatistics fills in the app info, wires the mute toggle and starts
 * the inherited stepSequencer with two steps. The mute listener, the skip step and onInitFinished
 * all use videoPlayer, so initData must run before them. onDestroy undoes the listener and surface
 * work. Subclasses supply the download text, the countdown callbacks and the over-page animation.
 */
package com.meltara.speech.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.report.ReportClient;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoicePlayTips;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.speech.ui.playback.AdPageNavigator;
import app.voice.anim.AnimStep;
import app.voice.anim.video.VideoSkipPage;

/**
 * 视频类广告落地页
 */
public abstract class VideoAdActivity extends BaseAdActivity {

    /**
     * These view fields stay null until initEvents looks them up.
     */
    public ImageView appIcon;
    public TextView appName;
    public TextView appDesc;
    public SurfaceView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public CheckBox muteCheckBox;
    public TextView countDownText;
    public TextView countDownCloseText;

    /**
     * Used by the mute listener, VideoSkipPage and onInitFinished, and released in onDestroy.
     */
    public IVideoPlayer videoPlayer;
    /**
     * Kept so onDestroy can remove this same listener instance from the downloader.
     */
    public AppDownloader.InstallListener playStateListener;
    public AppDownloader downloader;
    public AnimationCreator.AnimationDisposable animDisposable;

    @Override
    public void initEvents() {
        appIcon = findViewById(R.id.xlx_voice_bottom_app_icon);
        appName = findViewById(R.id.xlx_voice_tv_bottom_app_name);
        appDesc = findViewById(R.id.xlx_voice_tv_bottom_app_desc);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        countDownCloseText = findViewById(R.id.xlx_voice_tv_count_down_close);
    }

    @Override
    public void initData() {
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        // TextUtils.isEmpty treats null and "" alike. Either way the media URL is skipped and
        // ActivityStack finishes all activities, and execution still continues to the downloader
        // setup.
        if (!TextUtils.isEmpty(adDetail.advertVideoIntroduce.getVideoUrl())) {
            videoPlayer.setMediaUrl(adDetail.advertVideoIntroduce.getVideoUrl());
        } else {
            ActivityStack.Holder.INSTANCE.finishAll();
        }
        // The downloader is looked up by ad id, log id and package name, and it receives a
        // listener bound to this activity.
        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloader.addListener(playStateListener = new PlayStateListener(this));
    }

    @Override
    public void initStatistics() {
        super.initStatistics();
        appName.setText(adDetail.adName);
        appDesc.setText(adDetail.adContent);

        String url = adDetail.iconUrl;
        ImageView imageView = appIcon;
        ImageLoaderUtil.loadImage2(VideoAdActivity.this, url,imageView);

        setDownloadText(adDetail.landingBackShow.downloadText);

        muteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoPlayer.setDeviceMuted(isChecked);
                // A checked box mutes the player and reports control_type 0, and an unchecked box
                // reports 1.
                Map<String, Object> map = Collections.singletonMap("control_type", isChecked ? 0 : 1);
                ReportClient.reportEventWithData("voice_control_click", map);
            }
        });

        VoicePlayTips voicePlayTips = adDetail.voicePlayTips;
        SingleAdDetailResult adDetail = this.adDetail;
        // Missing voicePlayTips falls back to empty strings, so VideoSkipPage always gets non-null
        // tip text.
        String voicePlayTipsText = voicePlayTips != null ? voicePlayTips.getTips() : "";
        String voicePlayTipsTextBold = this.adDetail.voicePlayTips != null ? this.adDetail.voicePlayTips.getTipsBold() : "";
        // The locals swap names: playFirstShowClose holds playFirstShowCloseTime, and playClose
        // holds playFirstShowClose. The constructor takes playClose first.
        int playFirstShowClose = adDetail.playFirstShowCloseTime;
        int playClose = adDetail.playFirstShowClose;
        // Steps run in list order, so the video skip page comes before the AdPageNavigator.
        ArrayList<AnimStep> steps = new ArrayList<>();
        steps.add(
            new VideoSkipPage(
                VideoAdActivity.this,
                adDetail,
                countDownText,
                countDownCloseText,
                muteCheckBox,
                voicePlayTipsText,
                voicePlayTipsTextBold,
                playClose,
                playFirstShowClose,
                videoPlayer,
                adDetail.advertVideoIntroduce.getShowType()
            )
        );

        steps.add(
            new AdPageNavigator(
                VideoAdActivity.this,
                VideoAdActivity.this,
                adDetail
            )
        );
        // Replacing the step list and then calling advance starts the first step.
        stepSequencer.steps = steps;
        stepSequencer.advance();
    }

    public abstract void setDownloadText(String text);
    public abstract void onCountDownFinished();
    public abstract void updateCountDown(int countDown);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transparent status bar and keep-screen-on flag are applied before super.onCreate
        // runs. The flag keeps the display awake while this activity's window is shown.
        StatusBarUtil.setTransparent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitFinished() {
        // The surface holder and ratio frame are attached only after initialization finishes,
        // because playerView and ratioFrame come from initEvents.
        videoPlayer.attachSurface(playerView.getHolder());
        videoPlayer.attachRatioFrameLayout(ratioFrame);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloader.removeListener(playStateListener);
        // The surface is detached before release so the player no longer holds the holder.
        videoPlayer.detachSurface(playerView.getHolder());
        videoPlayer.release();
    }

    @Override
    public void onOverPageLoaded(OverPageResult result) {
        // The disposable returned by the subclass animation is stored on the activity.
        animDisposable = playOverAnimation(result);
    }

    public abstract AnimationCreator.AnimationDisposable playOverAnimation(OverPageResult result);
}
