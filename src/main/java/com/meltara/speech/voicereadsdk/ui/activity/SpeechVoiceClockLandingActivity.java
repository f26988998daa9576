package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.ClockLandingInfoCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.voice.login.OverPageRequester;

/**
 * The clock landing: the ad ("ad_detail") with its over page ("data", fetched when missing), the
 * advertised app and its download button; back is the landing's back click.
 */
public class SpeechVoiceClockLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AppDownloader appDownloader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_landing);
        adDetail = getIntent().getParcelableExtra("ad_detail");
        overPageResult = getIntent().getParcelableExtra("data");
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> onBackPressed());
        if (overPageResult == null) {
            new OverPageRequester().request(adDetail.logId, new ClockLandingInfoCallback(this));
        } else {
            initView();
        }
    }

    /** Shows the app and the over page's download button. */
    public void initView() {
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
        TextView button = findViewById(R.id.xlx_voice_tv_download_text);
        button.setText(overPageResult.getButtonMsg());
        button.setOnClickListener(v -> AdLandingHelper.jumpToTarget(this, appDownloader, overPageResult, adDetail));
    }

    @Override
    public void onBackPressed() {
        AdLandingHelper.showLandingBackDialog(this, true, appDownloader, adDetail);
    }
}
