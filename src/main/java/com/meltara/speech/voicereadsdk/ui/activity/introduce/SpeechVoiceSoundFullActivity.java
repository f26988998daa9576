package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.activity.BaseAudioActivity;
import com.meltara.speech.activity.DownloadClickListener;
import com.meltara.speech.activity.SoundFullProgressCallback;
import com.meltara.speech.adapter.PosterAdapter;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.PagingHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceDownloadButton;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.util.Arrays;

import app.speech.ui.playback.AdPageNavigator;
import app.speech.ui.playback.VoiceBroadcastPresenter;

/**
 * The full-screen listening page (introduceFullScreen): the ad's posters turn over while its
 * spoken introduction plays with the countdown, the intro texts and the skip/close label
 * (VoiceBroadcastPresenter); the download button goes to the ad's target. The audio's end routes
 * on.
 */
public class SpeechVoiceSoundFullActivity extends BaseAudioActivity {
    public AppDownloader appDownloader;
    public AppDownloader.InstallListener installListener;
    public XlxVoiceDownloadButton progressButton;
    public AnimationCreator.AnimationDisposable animDisposable;
    public RecyclerView posterList;
    public PosterAdapter posterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_sound_full;
    }

    @Override
    public void initData() {
        super.initData();
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        appDownloader.addListener(installListener = new SoundFullProgressCallback(this));
    }

    @Override
    public void initEvents() {
        progressButton = findViewById(R.id.xlx_voice_tv_download);
        progressButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_content)).setText(adDetail.adContent);
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, (ImageView) findViewById(R.id.xlx_voice_iv_icon));
        if (adDetail.landingBackShow != null) {
            progressButton.setText(adDetail.landingBackShow.downloadText);
        }
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        posterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        posterAdapter = new PosterAdapter();
        posterAdapter.setItems(adDetail.packetImgList);
        posterList.setAdapter(posterAdapter);
        PageIndicatorView indicator = findViewById(R.id.xlx_voice_page_indicator);
        PagingHelper.setupPaging(this, posterList, indicator, true);
        indicator.setRecyclerView(posterList);
    }

    @Override
    public void onOverPageLoaded(OverPageResult result) {
        if (result != null && result.getButtonMsg() != null) {
            progressButton.setText(result.getButtonMsg());
        }
    }

    @Override
    public void bindViews() {
        VoiceBroadcastPresenter presenter = new VoiceBroadcastPresenter(posterList,
                findViewById(R.id.xlx_voice_tv_count_down), findViewById(R.id.xlx_voice_tv_count_down_close),
                findViewById(R.id.xlx_voice_tv_intro), adDetail, posterAdapter, volumeReceiver);
        stepSequencer.steps = Arrays.asList(presenter, new AdPageNavigator(this, this, adDetail));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDownloader.removeListener(installListener);
    }
}
