/*
 * Moves the introduce web view to the next interact URL on each debounced click, after clearing
 * the loading state and reporting the click with the needed times.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractChangeUrlListener extends DebouncedClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    /**
     * The index wraps modulo the interacts count, so with 3 interacts it goes 0, 1, 2, 0. An empty
     * interacts list makes the int modulo throw ArithmeticException.
     */
    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setLoading(activity, false);
        // 只要点击就上报操作
        ReportClient.reportEventWithData("interact_change_url_click",
                Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        // 改变索引
        activity.interactIndex = (activity.interactIndex + 1) % activity.interactInfo.getInteracts().size();
        // 加载当前索引的 url
        activity.webView.loadUrl(activity.getInteractUrl());
    }

    public InteractChangeUrlListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }
}
