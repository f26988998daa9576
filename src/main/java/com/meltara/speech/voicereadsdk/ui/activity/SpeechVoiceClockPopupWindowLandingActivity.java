package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.OverPageResultCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.voice.login.OverPageRequester;

/**
 * The clock popup landing (mode 7): the ad's poster ("poster_bg") over the advertised app and its
 * download button, with the over page ("data", fetched when missing); back is the landing's back click.
 */
public class SpeechVoiceClockPopupWindowLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public OverPageResult pageResult;
    public AppDownloader appDownloader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_landing);
        adDetail = getIntent().getParcelableExtra("single_detail");
        pageResult = getIntent().getParcelableExtra("data");
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        ImageLoaderUtil.loadImage2(this, getIntent().getStringExtra("poster_bg"), findViewById(R.id.xlx_voice_iv_poster));
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.xlx_voice_tv_download_text).setOnClickListener(
                v -> AdLandingHelper.jumpToTarget(this, appDownloader, pageResult, adDetail));
        if (pageResult == null) {
            new OverPageRequester().request(adDetail.logId, new OverPageResultCallback(this));
        } else {
            updateResultView();
        }
    }

    /** Shows the over page's download button text. */
    public void updateResultView() {
        ((TextView) findViewById(R.id.xlx_voice_tv_download_text)).setText(pageResult.getButtonMsg());
    }

    @Override
    public void onBackPressed() {
        AdLandingHelper.showLandingBackDialog(this, true, appDownloader, adDetail);
    }
}
