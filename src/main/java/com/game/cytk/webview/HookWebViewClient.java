/*
 * Filters a WebView's traffic. Requests whose URL contains any listed script or host fragment get
 * an empty response. Navigation to non-http schemes or to .apk files is cancelled.
 */
package com.game.cytk.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import sj.mblog.Logger;

public class HookWebViewClient extends WebViewClient {
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        //创建一个WebResourceResponse对象来代理webView的网络请求
        Logger.log("[HOOK] shouldInterceptRequest ");
        try {
            final String url = request.getUrl().toString();
            if (url.contains("routerinline.min.js") || url.contains("router.fastapp.js") || url.contains("thefatherofsalmon") || url.contains("fastappjump") || url.contains("hapjs.org")) {
                // Null type, encoding and stream give the page an empty body for that resource
                // instead of the network result.
                return new WebResourceResponse(null, null, null);
            }


        } catch (Exception e) {

        }
        // Also reached when reading the URL throws, since the catch block swallows the exception.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("[HOOK] shouldOverrideUrlLoading ");
        // Returning true marks the load as handled, so links with other schemes never open.
        if (!url.startsWith("http") && !url.startsWith("https")){
            return true;
        }
        if (url.endsWith(".apk")){

            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);

    }


}
