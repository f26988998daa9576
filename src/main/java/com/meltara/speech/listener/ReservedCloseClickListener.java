/*
 * Forwards a debounced close click on the reserved page to the activity's install method with
 * false. What that flag selects is decided inside install.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

public class ReservedCloseClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedCloseClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.activity.install(false);
    }

}
