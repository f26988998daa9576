/*
 * Page-loading callbacks for the web landing activity. A load error for the activity's own url,
 * matched on host, path and query, turns the web view and title bar white and pads the content
 * below the status bar. When a page finishes, its loading animation is cleared a second later and,
 * if resetTime is set, a resetTime event is reported. Network links load inside the view with a
 * Referer header, other schemes go to an installed app, and SSL errors still reach the default
 * handling.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.download.StatusBarUtil;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.Collections;
import java.util.HashMap;

public class SpeechWebViewClient extends WebViewClient {

    public final SpeechWebLocationActivity activity;

    public SpeechWebViewClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Uri url = Uri.parse(failingUrl);
        Uri url2 = Uri.parse(activity.url);
        // Errors for any host other than the activity's url leave the page as it is.
        if (!(TextUtils.equals(url.getHost(), url2.getHost()))) {
            return;
        }

        boolean path1 = TextUtils.equals(url.getPath(), url2.getPath()) ||
                (("".equals(url.getPath()) && "/".equals(url2.getPath())) || ("".equals(url2.getPath()) && "/".equals(url.getPath())));
        // Queries must match exactly, so ?x=1 against ?x=2 leaves the styling unchanged.
        boolean path2 = TextUtils.equals(url.getQuery(), url2.getQuery());
        if (path1 && path2) {
            activity.webView.setBackgroundColor(Color.WHITE);
            activity.titleBar.setBackgroundColor(Color.WHITE);
            // Top padding of the status bar height keeps the content from sitting under it.
            activity.contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The Handler is bound to the thread this callback runs on, so clearAnimation runs there
        // 1000 ms after the page finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.loadingView.clearAnimation();
            }
        }, 1000);

        if (activity.resetTime) {
            activity.reportEvent("resetTime", null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) { //网络协议
            // wx.tenpay.com links get the configured tenpayReferer as Referer only when one is
            // set; otherwise they take the general path below.
            if (url.contains("https://wx.tenpay.com") && (!TextUtils.isEmpty(activity.webInfo.tenpayReferer))) {
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", activity.webInfo.tenpayReferer);
                view.loadUrl(url, extraHeaders);
                return true;
            }
            // Other network links load in this view with the current page as Referer; returning
            // true stops the WebView from also loading the URL on its own.
            view.loadUrl(url, Collections.singletonMap("Referer", activity.webView.getUrl()));
            return true;

        } else { //其他协议
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The intent is started only if some installed app can handle it, yet true is
                // returned either way, so the WebView never tries to load a non-network scheme.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing or launching throws, the decision falls back to the default
                // WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        // After JavaScript is switched on, the error goes to the default handler, which decides
        // whether the load continues.
        super.onReceivedSslError(view, handler, error);
    }
}
