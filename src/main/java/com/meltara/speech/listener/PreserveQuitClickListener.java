/*
 * Handles the reserved page's quit button: after a debounced click it logs the event and finishes
 * every activity held by the shared ActivityStack.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

/**
 * 退出操作
 */
public class PreserveQuitClickListener extends DebouncedClickListener {

    public PreserveQuitClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
    }

    @Override
    public void onDebouncedClick(View v) {
        ReportClient.reportEvent("preserve_quit_click");
        // This closes the whole tracked stack, not a single page.
        ActivityStack.Holder.INSTANCE.finishAll();
    }

}
