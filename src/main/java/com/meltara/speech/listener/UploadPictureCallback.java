/*
 * Ties the close confirmation dialog's confirm callback to the upload picture activity by holding
 * a reference to it; no callback methods are overridden here.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.CloseConfirmDialog;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureCallback implements CloseConfirmDialog.ConfirmCallback {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureCallback(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }
}
