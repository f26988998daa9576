/*
 * Shows a non-cancelable dialog with two options and reports which one was tapped through a single
 * shared listener. Each option view gets a debounced click handler that passes the dialog itself
 * and a fixed index, 0 for the first item and 1 for the second. The caller decides what each index
 * means and when to dismiss.
 */
package com.meltara.speech.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

public class AdTypeChoiceDialog extends Dialog {

    /**
     * Set by the caller after construction. A tap that arrives while this is null is dropped
     * without any effect.
     */
    public DialogInterface.OnClickListener clickListener;

    public AdTypeChoiceDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_advert_type_choice);
        // Back presses and outside taps cannot close it, so closing is left to whoever handles the
        // clicks.
        setCancelable(false);

        findViewById(R.id.xlx_voice_layout_item1).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AdTypeChoiceDialog.this, 0);
                }
            }
        });
        findViewById(R.id.xlx_voice_layout_item2).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AdTypeChoiceDialog.this, 1);
                }
            }
        });
    }

}
