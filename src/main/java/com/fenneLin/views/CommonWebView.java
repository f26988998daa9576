package com.fenneLin.views;

import android.content.Context;
import android.view.View;

import com.fenneLin.ad.BookInfo;
import com.tencent.smtt.sdk.WebView;

/**
 * The reader page's web view (X5): runs the page's script calls, carries the native ad containers
 * WebViewAdManager places over the page, and remembers the ad last clicked.
 */
public class CommonWebView extends WebView {
    private boolean destroyed;
    private BookInfo adItem;

    public CommonWebView(Context context) {
        super(context);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public void loadJavascript(String js) {
        loadUrl(js);
    }

    public void addAdView(View view) {
        addView(view);
    }

    public void setAdItem(BookInfo adItem) {
        this.adItem = adItem;
    }
}
