// Stand-in for the web-view library the voice SDK's web pages use (webview.core.client.callback.WebViewCallback; not served).
package webview.core.client.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that tells its Listener when a page starts, fails, navigates and what a loaded page
 * holds (its HTML).
 */
public class WebViewCallback extends WebView {

    /** The page's callbacks; each does nothing unless overridden. */
    public abstract static class Listener {
        public void onPageStarted(WebViewCallback view, String url, Bitmap favicon) {
        }

        public void onReceivedError(WebViewCallback view, int errorCode, String description, String failingUrl) {
        }

        public void shouldOverrideUrlLoading(WebViewCallback view, String url) {
        }

        public void onPageContent(WebViewCallback view, String content) {
        }
    }

    public WebViewCallback(Context context) {
        super(context);
    }

    public WebViewCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final Listener listener) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(WebViewCallback.this, url, favicon);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(WebViewCallback.this, errorCode, description, failingUrl);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.shouldOverrideUrlLoading(WebViewCallback.this, url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript("document.documentElement.outerHTML",
                        value -> listener.onPageContent(WebViewCallback.this, value));
            }
        });
    }
}
