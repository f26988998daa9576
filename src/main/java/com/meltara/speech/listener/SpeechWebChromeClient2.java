/*
 * Confirms JavaScript alerts without showing them and copies non-empty page titles into the title
 * bar. It grants microphone access only to pages on the host of the intent's "url" extra and
 * denies other permission requests.
 */
package com.meltara.speech.listener;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * @description: 通用网页的视图客户端，通过重写方法监听网页打开状态
 **/
public class SpeechWebChromeClient2 extends WebChromeClient {

    public final SpeechWebViewActivity activity;

    public SpeechWebChromeClient2(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once and returning true shows no dialog and lets the page's script
        // continue.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] permissions = request.getResources();
            // The microphone goes only to the page opened here (its host), not to sites it leads to.
            for (String permission : permissions) {
                if (TextUtils.equals(permission, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                        && TextUtils.equals(request.getOrigin().getHost(), Uri.parse(activity.getIntent().getStringExtra("url")).getHost())) {
                    // Only audio capture is granted, even if the request also asked for more: a
                    // request for camera and microphone gets just the microphone.
                    request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    return;
                }
            }
            // Reached when no audio entry matches, including a request from the matching host that
            // asked only for other resources.
            request.deny();
        }
    }
}
