/*
 * Handles a successful over-page data request for the fuzzy landing activity. It stores the result
 * on the activity and in its intent, then has the page redraw itself.
 */
package com.meltara.speech.listener;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

/**
 * 结束页数据请求回调
 */
public class FuzzyLandingRewardCallback extends HttpCallback<OverPageResult> {

    public final SpeechVoicePopupFuzzyLandingActivity landingActivity;

    public FuzzyLandingRewardCallback(SpeechVoicePopupFuzzyLandingActivity landingActivity) {
        this.landingActivity = landingActivity;
    }

    @Override
    public void onSuccess(OverPageResult result) {
        // Both the field and the intent extra are set before refreshPage, so the refresh sees the
        // new data in either place.
        landingActivity.overPageResult = result;
        // Code that reads the intent instead of the field gets the same result under the key
        // over_page_data.
        landingActivity.getIntent().putExtra("over_page_data", result);
        // 刷新落地页
        landingActivity.refreshPage();
    }
}
