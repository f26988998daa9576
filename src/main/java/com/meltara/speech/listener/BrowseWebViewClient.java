/*
 * Watches navigation in the browse web view to tell when the user has left a page. Each started
 * URL, except those through the ad redirect path, is recorded in pageUrls. A load error drops the
 * failing URL, shows errorView and reports a browse_page_error event with the ad id. When a later
 * navigation hits a recorded URL's host and path, that entry is removed, and only while handled is
 * false the activity shows its slide guide or goes next.
 */
package com.meltara.speech.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import webview.core.client.callback.WebViewCallback;

public class BrowseWebViewClient extends WebViewCallback.Listener {

    public final List<String> pageUrls = new ArrayList<>();

    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseWebViewClient(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebViewCallback webViewCallback, String url, Bitmap bitmap) {
        // Redirect hops are never recorded, so passing through the redirect endpoint cannot match
        // in shouldOverrideUrlLoading.
        if (!url.contains("/v1/ad/url-redirect")) {
            pageUrls.add(url);
        }
    }

    @Override
    public void onReceivedError(WebViewCallback webViewCallback, int errorCode, String description, String failingUrl) {
        // List.remove drops only the first equal entry, so a URL started twice keeps one copy.
        pageUrls.remove(failingUrl);

        activity.errorView.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("adId", activity.adDetail.adId);
        params.put("errorDescription", description);
        ReportClient.reportEventWithData("browse_page_error", params);
    }

    @Override
    public void shouldOverrideUrlLoading(WebViewCallback webViewCallback, String url) {
        for (String pageUrl : pageUrls) {
            Uri oldUri = Uri.parse(pageUrl);
            Uri newUri = Uri.parse(url);
            if (TextUtils.equals(oldUri.getHost(), newUri.getHost()) && TextUtils.equals(oldUri.getPath(), newUri.getPath())) {
                // The loop breaks right after this removal; iterating on after changing the list
                // would throw ConcurrentModificationException.
                pageUrls.remove(pageUrl);

                if (!activity.handled) {
                    // 防止重复跳转
                    activity.handled = true;

                    // The guide view gets its BrowseAnimListener before either branch runs.
                    activity.guideView.addListener(new BrowseAnimListener(activity));
                    // isShowSlideGuide returns an int; only 1 shows the guide, and any other value
                    // goes straight to goNext.
                    if (activity.advertConfig.isShowSlideGuide() == 1) {
                        activity.showSlideGuide(true);
                    } else {
                        activity.goNext();
                    }
                }
                break;
            }
        }
    }
}
