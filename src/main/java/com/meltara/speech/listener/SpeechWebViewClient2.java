/*
 * WebView client for the general web page activity. It keeps http and https navigation inside the
 * WebView and hands other schemes to an external app through an ACTION_VIEW intent. On load errors
 * in transparent mode it gives the window an opaque background, and it cancels loads that fail
 * certificate checks.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * @description: 通用网页的视图客户端，通过重写方法监听网页加载
 **/
public class SpeechWebViewClient2 extends WebViewClient {

    public final SpeechWebViewActivity activity;

    public SpeechWebViewClient2(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only activities started with EXTRA_TRANSPARENT set to true get the solid #FAFAFA window
        // background. Others keep their current background.
        if (activity.getIntent().getBooleanExtra("EXTRA_TRANSPARENT", false)) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();//证书校验失败时不继续加载
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // isNetworkUrl accepts http and https URLs, which load in this same WebView.
        if (URLUtil.isNetworkUrl(url)) {
            view.loadUrl(url);
            return true;
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // For a non-web scheme such as tel:, the intent starts only if an installed app
                // can handle it. Otherwise the link is silently ignored.
                if ((intent.resolveActivity(activity.getPackageManager()) != null)) {
                    activity.startActivity(intent);
                }
                // Returning true in both cases stops WebView from trying to load the non-web URL
                // itself.
                return true;
            } catch (Exception e) {
                // If parsing or starting the intent throws, control falls through to the default
                // handling below.
                e.printStackTrace();
            }

        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
