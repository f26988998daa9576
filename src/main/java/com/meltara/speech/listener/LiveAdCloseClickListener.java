/*
 * Ends the live-ad flow on a debounced tap by reporting the close click and then finishing every
 * activity held by ActivityStack.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

public class LiveAdCloseClickListener extends DebouncedClickListener {

    public LiveAdCloseClickListener(SpeechVoiceLiveAdActivity activity) {
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("live_ad_close_click");
        // The event is reported first, before the activities are torn down.
        ActivityStack.Holder.INSTANCE.finishAll();
    }
}
