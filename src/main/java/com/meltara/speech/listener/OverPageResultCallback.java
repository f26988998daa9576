/*
 * HTTP callback that stores a successful over-page result on the clock popup landing activity and
 * then refreshes its result view.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;

public class OverPageResultCallback extends HttpCallback<OverPageResult> {

    public final SpeechVoiceClockPopupWindowLandingActivity activity;

    public OverPageResultCallback(SpeechVoiceClockPopupWindowLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult result) {
        // The result is assigned before the update so that updateResultView reads the new data.
        this.activity.pageResult = result;
        this.activity.updateResultView();
    }
}
