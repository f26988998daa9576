package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.AppInfoDownloadView;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The advertised app's info page (the landing's "h5" app info): the app, a link to its
 * permissions, and the download button with its progress (AppInfoDownloadView).
 */
public class SpeechVoiceAppInfoActivity extends BaseActivity2 {

    public SingleAdDetailResult singleAdDetail;
    public AppDownloader appDownloader;
    public AppInfoDownloadView downloadView;

    /** Opens the app-info page of the ad's advertised app. */
    public static void start(Context activity, SingleAdDetailResult detail, boolean fromExperience) {
        Intent intent = new Intent(activity, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("data", detail);
        intent.putExtra("from_experience", fromExperience);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_info);
        singleAdDetail = getIntent().getParcelableExtra("data");
        appDownloader = AppDownloader.getInstance(this, singleAdDetail.adId, singleAdDetail.logId, singleAdDetail.packageName);

        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> finish());
        ImageLoaderUtil.loadImage2(this, singleAdDetail.iconUrl, findViewById(R.id.xlx_voice_detail_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(singleAdDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(singleAdDetail.adContent);
        findViewById(R.id.xlx_voice_tv_app_permission).setOnClickListener(
                v -> SpeechVoiceAppPermissionActivity.start(this, singleAdDetail));

        downloadView = new AppInfoDownloadView(this, appDownloader, (ProgressBar) findViewById(R.id.xlx_voice_download_progress),
                (TextView) findViewById(R.id.xlx_voice_tv_download_text), singleAdDetail);
        appDownloader.addListener(downloadView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDownloader.removeListener(downloadView);
    }
}
