/*
 * Holds a reference to the slogan-read activity, given at construction, for use as a
 * NoviceExitDialog retain listener.
 */
package com.meltara.speech.presenter;

import com.meltara.speech.dialog.NoviceExitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

public class SloganReadCallback implements NoviceExitDialog.RetainListener {
    public final SpeechVoiceSloganReadActivity activity;

    public SloganReadCallback(SpeechVoiceSloganReadActivity speechVoiceSloganReadActivity) {
        this.activity = speechVoiceSloganReadActivity;
    }
}
