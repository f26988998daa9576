/*
 * On a debounced click, logs the page click and replaces the single-enter activity with the
 * single-reward activity. It carries over the page data, advert page info and expand expiry time.
 */
package com.meltara.speech.listener;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class SingleEnterPageClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterPageClickListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("experience_ask_page_click");
        Intent intent = new Intent(this.activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", this.activity.pageData);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", this.activity.advertPageInfo);
        // This flag marks that the target was opened from this enter page.
        intent.putExtra("EXTRA_FROM_ENTER", true);
        intent.putExtra("extra_expand_expired_time", this.activity.expandExpiredTime);
        this.activity.startActivity(intent);
        // Finishing after startActivity leaves the new page in place of this one.
        this.activity.finish();
    }

}
