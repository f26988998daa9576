package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.AppDownloader;
import com.meltara.speech.download.GsonHolder;
import com.meltara.speech.listener.SpeechWebChromeClient;
import com.meltara.speech.listener.SpeechWebViewClient;
import com.meltara.speech.listener.WebDownloadCallback;
import com.meltara.speech.listener.WebDownloadListener;
import com.meltara.speech.listener.WebLocationAnimationListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The SDK's web landing page: the H5 page at "url" (the SDK's front end, or the link task's page)
 * for the ad, entering with a fade; downloads the page starts go through the ad's AppDownloader.
 * The page hears of events (download progress, install, time reset) through reportEvent.
 */
public class SpeechWebLocationActivity extends BaseActivity2 {

    /** The over page's settings the web page uses. */
    public static class WebInfo {
        /** The Referer sent to WeChat Pay (wx.tenpay.com) links, when set. */
        public String tenpayReferer;
    }

    public String url;
    public SingleAdDetailResult adDetail;
    public WebInfo webInfo;
    /** A finished download of a type 3 ad rewinds the page to its first page, once. */
    public boolean closeAfterInstall;
    /** Once the entry is over, each page that finishes loading is told to reset its time. */
    public boolean resetTime;
    public Toolbar titleBar;
    public View contentView;
    public View loadingView;
    public WebView webView;
    public View closeView;
    public View downloadingView;
    public AppDownloader appDownloader;
    public WebDownloadCallback downloadCallback;

    /** Opens the web landing page of the ad at url, with the over page's raw body. */
    public static void start(Activity activity, String url, SingleAdDetailResult detail, String rawData, boolean fromLanding) {
        Intent intent = new Intent(activity, SpeechWebLocationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", detail);
        intent.putExtra("raw_data", rawData);
        intent.putExtra("from_landing", fromLanding);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_location);
        url = getIntent().getStringExtra("url");
        adDetail = getIntent().getParcelableExtra("data");
        String rawData = getIntent().getStringExtra("raw_data");
        webInfo = TextUtils.isEmpty(rawData) ? new WebInfo() : GsonHolder.gson.fromJson(rawData, WebInfo.class);
        closeAfterInstall = getIntent().getBooleanExtra("from_landing", false);
        contentView = findViewById(R.id.xlx_voice_content);
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        loadingView = findViewById(R.id.xlx_voice_layout_loading);
        webView = findViewById(R.id.xlx_voice_web_view);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        downloadingView = findViewById(R.id.xlx_voice_tv_downloading);
        closeView.setOnClickListener(v -> finish());

        appDownloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadCallback = new WebDownloadCallback(this);
        appDownloader.addListener(downloadCallback);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SpeechWebViewClient(this));
        webView.setWebChromeClient(new SpeechWebChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this, appDownloader.downloadHelper));
        webView.loadUrl(url);

        // The page fades in; it runs until the page has loaded (SpeechWebViewClient clears it).
        Animation entry = new AlphaAnimation(0.3f, 1f);
        entry.setDuration(600);
        entry.setRepeatCount(Animation.INFINITE);
        entry.setRepeatMode(Animation.REVERSE);
        entry.setAnimationListener(new WebLocationAnimationListener(this));
        loadingView.startAnimation(entry);
    }

    /** Tells the H5 page of an event: data is JSON text as it stands, or an object sent as JSON. */
    public void reportEvent(String event, Object data) {
        String json = data instanceof String ? (String) data : GsonHolder.gson.toJson(data);
        webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent("
                + GsonHolder.gson.toJson(event) + "," + json + ")", null);
    }

    /** From now on each page that finishes loading is told to reset its time. */
    public void resetVoice() {
        resetTime = true;
    }

    public static void setAutoFinish(SpeechWebLocationActivity activity, boolean closeAfterInstall) {
        activity.closeAfterInstall = closeAfterInstall;
    }

    public static void setCloseEnabled(SpeechWebLocationActivity activity, boolean enabled) {
        activity.closeView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public static void showDownloading(SpeechWebLocationActivity activity, boolean downloading) {
        activity.downloadingView.setVisibility(downloading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (closeView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appDownloader.removeListener(downloadCallback);
    }
}
