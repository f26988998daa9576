/*
 * On a debounced click from the inflation enter page, the listener either opens the single reward
 * page with this page's data or starts it through the activity's static helper, depending on
 * canAsk.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class InflationEnterClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        // When canAsk is true, the listener forwards the ad info and page info and sets
        // EXTRA_FROM_ENTER to true. It then finishes this page so it does not stay beneath the new
        // one.
        if (activity.canAsk) {
            ReportClient.reportEvent("experience_ask_page_click");
            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
            intent.putExtra("data", activity.adInfo);
            intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
            intent.putExtra("EXTRA_FROM_ENTER", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // When canAsk is false, it reports a different event and delegates the launch to
            // startSingleRewardPage.
            ReportClient.reportEvent("keepexperience_ask_page_click");
            SpeechVoiceMultipleRewardInflationEnterActivity.startSingleRewardPage(activity);
        }
    }

    public InflationEnterClickListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }
}
