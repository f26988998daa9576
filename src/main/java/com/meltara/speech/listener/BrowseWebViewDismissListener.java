/*
 * Handles dismissal of a dialog shown over the browse web view activity. For each open flag that
 * is set, it calls the matching resume method on the activity and then clears that flag. The two
 * flags are checked independently, so both can be handled on one dismiss.
 */
package com.meltara.speech.listener;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseWebViewDismissListener implements DialogInterface.OnDismissListener {
    public final SpeechVoiceBrowseWebViewActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.webOpened) {
            activity.resumeCountDown();
            SpeechVoiceBrowseWebViewActivity.setWebOpened(activity, false);
        }
        if (activity.introduceOpened) {
            activity.resumeGuide();
            SpeechVoiceBrowseWebViewActivity.setIntroduceOpened(activity, false);
        }
    }

    public BrowseWebViewDismissListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }
}
