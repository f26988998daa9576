/*
 * On a debounced tap of the fuzzy landing button, hands the activity's downloader, over-page
 * result and ad detail to AdLandingHelper.jumpToTarget.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingButtonClickListener extends DebouncedClickListener {

    public final SpeechVoicePopupFuzzyLandingActivity landingActivity;

    public FuzzyLandingButtonClickListener(SpeechVoicePopupFuzzyLandingActivity landingActivity) {
        this.landingActivity = landingActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The activity's fields are read at tap time, not in the constructor, so values set on it
        // later still reach the helper.
        AdLandingHelper.jumpToTarget(landingActivity,
                landingActivity.appDownloader, landingActivity.overPageResult, landingActivity.adDetail);
    }
}
