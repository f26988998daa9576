/*
 * Scans each page-content report from the web view for any keyword of the activity's current
 * interaction, which interactIndex selects. On the first match it reports an interact success for
 * the current URL and hands the reply to InteractCheckCallback. The activity's keywordFound flag
 * makes later content be ignored, so at most one report is sent while it stays set.
 */
package com.meltara.speech.listener;

import androidx.annotation.Nullable;

import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import webview.core.client.callback.WebViewCallback;

public class IntroduceKeywordCallback extends WebViewCallback.Listener {

    public final SpeechVoiceIntroduceWebViewActivity activity;
    public IntroduceKeywordCallback(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public void onPageContent(WebViewCallback view, String content) {
        if (activity.keywordFound) {
            return;
        }

        List<String> keywords = activity.interactInfo.getInteracts().get(activity.interactIndex).getKeywords();
        for (String keyword : keywords) {
            if (content.contains(keyword)) {
                activity.keywordFound = true;

                ExperienceApi experienceApi = ExperienceApi.Holder.INSTANCE;
                // With no ad detail, the request carries an empty logId instead of failing.
                String logId = activity.adDetail != null ? activity.adDetail.logId : "";
                String url = activity.getCurrentUrl();
                Map<String, Object> params = new HashMap<>();
                params.put("logId", logId);
                params.put("url", url);
                experienceApi.service.interactSuccess(RequestParams.create(params)).enqueue(new InteractCheckCallback(activity));
                // Returning here ends the scan, so content holding several keywords still sends a
                // single request.
                return;
            }
        }
    }
}
