/*
 * Action callback for a permission alert: it asks the system for the microphone permission using
 * request code 1, then dismisses the alert. The activity receives the user's answer under that
 * same code.
 */
package com.meltara.speech.dialog;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class RecordAudioPermissionListener implements PermissionAlertDialog.ActionCallback {

    public final Activity activity;

    public RecordAudioPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(PermissionAlertDialog alertDialog) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        alertDialog.dismiss();
    }
}
