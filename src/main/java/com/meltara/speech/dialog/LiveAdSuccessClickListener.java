/*
 * Debounced click handler for the live-ad success dialog. It ends the flow by asking ActivityStack
 * to finish all the activities it tracks.
 */
package com.meltara.speech.dialog;

import android.view.View;

import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

public class LiveAdSuccessClickListener extends DebouncedClickListener{
    public final LiveAdSuccessDialog dialog;
    public LiveAdSuccessClickListener(LiveAdSuccessDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        ActivityStack.Holder.INSTANCE.finishAll();
    }
}
