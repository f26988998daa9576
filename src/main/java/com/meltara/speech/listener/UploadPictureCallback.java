/*
 * Stores the upload-picture activity that the screenshot failure dialog calls back into. The class
 * body declares only this field and its constructor.
 */
package com.meltara.speech.listener;

import com.meltara.speech.dialog.ScreenshotFailureDialog;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

/**
 * Connects the screenshot failure dialog to the upload-picture activity.
 */
public class UploadPictureCallback implements ScreenshotFailureDialog.Callback2 {

    /**
     * Fixed at construction and public, so code holding this callback can reach the activity.
     */
    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureCallback(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }
}
