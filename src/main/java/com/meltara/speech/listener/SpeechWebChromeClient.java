/*
 * Chrome-side callbacks for the web landing activity: non-empty page titles go to the activity's
 * title bar, JavaScript alerts are confirmed without a dialog, and microphone requests are checked
 * against the host of the activity's url.
 */
package com.meltara.speech.listener;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class SpeechWebChromeClient extends WebChromeClient {

    public final SpeechWebLocationActivity activity;

    public SpeechWebChromeClient(SpeechWebLocationActivity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Nothing is added here; progress handling is left to the default.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty or null titles are skipped so the bar keeps its previous title.
        if (!TextUtils.isEmpty(title)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Confirming at once and returning true makes the page's alert() return immediately, with
        // nothing shown to the user.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Below Lollipop the request is neither granted nor denied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] strings = request.getResources();
            // The microphone goes only to the page the landing opened (its host), not to sites it leads to.
            for (String s : strings) {
                // For example, [VIDEO_CAPTURE, AUDIO_CAPTURE] from the same host grants only
                // AUDIO_CAPTURE; from another host no resource matches and the loop ends.
                if (TextUtils.equals(s, "android.webkit.resource.AUDIO_CAPTURE")
                        && TextUtils.equals(request.getOrigin().getHost(), Uri.parse(activity.url).getHost())) {
                    request.grant(new String[]{s});
                    return;
                }
            }
            // Reached when no resource is audio capture from the matching host, so the whole
            // request is refused.
            request.deny();
        }
    }
}
