package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.listener.SpeechWebChromeClient2;
import com.meltara.speech.listener.SpeechWebViewClient2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The SDK's plain web page: loads the H5 page at "url" through SpeechWebViewClient2 and
 * SpeechWebChromeClient2 (the page's title goes to the title bar); back steps back through the page, then closes.
 */
public class SpeechWebViewActivity extends BaseActivity2 {

    public Toolbar titleBar;
    public WebView webView;

    /** Opens the web page at url for the ad (download method 1 opens the download URL here). */
    public static void start(Context context, String url, SingleAdDetailResult detail, String title, String tip, boolean download) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", detail);
        intent.putExtra("title", title);
        intent.putExtra("tip", tip);
        intent.putExtra("download", download);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_view);
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.xlx_voice_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SpeechWebViewClient2(this));
        webView.setWebChromeClient(new SpeechWebChromeClient2(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
