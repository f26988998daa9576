/*
 * Receives the over-page result for the white landing popup, stores it on the activity and in its
 * intent, then refreshes the page.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class WhiteLandingOverPageCallback extends HttpCallback {

    public final SpeechVoicePopupWhiteLandingActivity whiteLandingActivity;

    @Override
    public void onSuccess(Object data) {
        // The cast requires this request to deliver an OverPageResult.
        OverPageResult overPageResult = (OverPageResult) data;
        whiteLandingActivity.overPageResult = overPageResult;
        // Storing it under "over_page_data" lets later reads of the intent see the result too.
        whiteLandingActivity.getIntent().putExtra("over_page_data", overPageResult);
        whiteLandingActivity.refreshPage();
    }

    public WhiteLandingOverPageCallback(SpeechVoicePopupWhiteLandingActivity whiteLandingActivity) {
        this.whiteLandingActivity = whiteLandingActivity;
    }
}
