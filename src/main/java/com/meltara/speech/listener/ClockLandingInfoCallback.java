/*
 * Receives the clock landing page data from an HTTP request and builds the activity's view from
 * it.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;

public class ClockLandingInfoCallback extends HttpCallback<OverPageResult> {

    public final SpeechVoiceClockLandingActivity activity;

    public ClockLandingInfoCallback(SpeechVoiceClockLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult result) {
        activity.overPageResult = result;
        // The result is stored both on the activity and as the intent's data extra before initView
        // runs, so the view is built after both copies are in place.
        activity.getIntent().putExtra("data", result);
        activity.initView();
    }
}
