package com.meltara.speech.voicereadsdk.ui.activity;

import android.widget.TextView;

import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.FuzzyLandingButtonClickListener;
import com.meltara.speech.listener.FuzzyLandingDownloadListener;
import com.meltara.speech.listener.FuzzyLandingRewardCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.widget.DownloadProgressButton;

import app.voice.login.OverPageRequester;

/**
 * The fuzzy popup landing (mode 6, any over page show model but 2): the ad's poster blurred behind
 * the advertised app and its breathing download button, whose progress FuzzyLandingDownloadListener
 * draws; the button leads to the download (or the web download, the app info); back is the
 * landing's back click.
 */
public class SpeechVoicePopupFuzzyLandingActivity extends BaseAdActivity {

    public AppDownloader appDownloader;
    public DownloadProgressButton downloadButton;
    public AnimationCreator.AnimationDisposable animationDisposable;
    public FuzzyLandingDownloadListener downloadListener;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_popup_fuzzy_landing;
    }

    @Override
    public void initData() {
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
    }

    @Override
    public void initEvents() {
        downloadButton = findViewById(R.id.xlx_voice_tv_download_text);
        downloadButton.setOnClickListener(new FuzzyLandingButtonClickListener(this));
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> onBackPressed());
        downloadListener = new FuzzyLandingDownloadListener(this);
        appDownloader.addListener(downloadListener);
    }

    @Override
    public void initViews() {
        if (!adDetail.packetImgList.isEmpty()) {
            ImageLoaderUtil.loadBlurImage2(this, adDetail.packetImgList.get(0), findViewById(R.id.xlx_voice_iv_fuzzy_bg));
        }
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
        refreshPage();
    }

    @Override
    public void initStatistics() {
        if (overPageResult == null) {
            new OverPageRequester().request(adDetail.logId, new FuzzyLandingRewardCallback(this));
        }
    }

    /** Shows the over page's button text and lets the button breathe until the download moves. */
    public void refreshPage() {
        downloadButton.setText(overPageResult != null ? overPageResult.getButtonMsg() : "安装");
        if (animationDisposable == null) {
            animationDisposable = AnimationCreator.createScaleAnimation(downloadButton, 800L, 0.95f, 1.05f);
        }
    }

    @Override
    public void onBackPressed() {
        AdLandingHelper.showLandingBackDialog(this, true, appDownloader, adDetail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDownloader.removeListener(downloadListener);
        if (animationDisposable != null) {
            animationDisposable.dispose();
        }
    }
}
