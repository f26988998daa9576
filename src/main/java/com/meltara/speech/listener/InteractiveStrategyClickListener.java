/*
 * Handles a tap on the strategy control of the interactive web page. It reports the tap, then
 * opens the strategy video screen with the video URL and the required count taken from the
 * activity's interaction info.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractiveStrategyClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity introduceActivity;

    public InteractiveStrategyClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.introduceActivity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEventWithData("interact_strategy_click",
                Collections.singletonMap("needTimes", introduceActivity.interactInfo.getNeedTimes()));
        // The two extras use the keys VIDEO_URL and EXTRA_NEED_TIMES, which the receiving activity
        // must read under the same names.
        Intent intent = new Intent(introduceActivity, InteractiveStrategyVideoActivity.class);
        intent.putExtra("VIDEO_URL", introduceActivity.interactInfo.getVideoUrl());
        intent.putExtra("EXTRA_NEED_TIMES", introduceActivity.interactInfo.getNeedTimes());
        // The video screen starts on top of the web page, and the web page is not finished.
        introduceActivity.startActivity(intent);
    }
}
