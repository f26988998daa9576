package com.meltara.speech.voicereadsdk.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.listener.WhiteLandingButtonCallback;
import com.meltara.speech.listener.WhiteLandingButtonClickListener;
import com.meltara.speech.listener.WhiteLandingOverPageCallback;
import com.meltara.speech.voicereadsdk.R;

import app.voice.login.OverPageRequester;

/**
 * The white popup landing (mode 6, over page show model 2): the advertised app and its download
 * button, whose progress WhiteLandingButtonCallback draws; back is the landing's back click.
 */
public class SpeechVoicePopupWhiteLandingActivity extends BaseAdActivity {

    public AppDownloader appDownloader;
    public TextView button;
    public View maskView;
    public WhiteLandingButtonCallback buttonCallback;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_popup_white_landing;
    }

    @Override
    public void initData() {
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
    }

    @Override
    public void initViews() {
        ImageLoaderUtil.loadImage2(this, adDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
        refreshPage();
    }

    @Override
    public void initEvents() {
        button = findViewById(R.id.xlx_voice_tv_download_text);
        maskView = findViewById(R.id.xlx_voice_download_mask);
        button.setOnClickListener(new WhiteLandingButtonClickListener(this));
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> onBackPressed());
        buttonCallback = new WhiteLandingButtonCallback(this);
        appDownloader.addListener(buttonCallback);
    }

    @Override
    public void initStatistics() {
        if (overPageResult == null) {
            new OverPageRequester().request(adDetail.logId, new WhiteLandingOverPageCallback(this));
        }
    }

    /** Shows the over page's button text (the download button's idle text). */
    public void refreshPage() {
        button.setText(overPageResult != null ? overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onBackPressed() {
        AdLandingHelper.showLandingBackDialog(this, true, appDownloader, adDetail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDownloader.removeListener(buttonCallback);
    }
}
