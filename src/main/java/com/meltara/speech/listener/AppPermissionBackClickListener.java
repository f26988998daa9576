/*
 * Hands a click on the permission screen's back control to the activity's own back handling. The
 * click goes through the debounced click base class rather than a plain click listener.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class AppPermissionBackClickListener extends DebouncedClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public AppPermissionBackClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
