/*
 * Handles the quit button of the task retain dialog by closing the dialog, reporting the quit, and
 * requesting a new ad for the same tag and ad source.
 */
package com.meltara.speech.listener;

import android.app.Dialog;
import android.view.View;

import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class QuitRetainClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleActivity activity;
    public final Dialog dialog;

    @Override
    public void onDebouncedClick(View v) {
        // The dialog is dismissed before the ad request starts.
        dialog.dismiss();
        ReportClient.reportEvent("keepexperience_taskretain_quit_click");

        // The request uses the activity's current tag id and ad source, with null as the last
        // argument.
        VoiceAdLoader.SingletonHolder.INSTANCE.requestAdWithStrategy(activity,
                activity.adData.getTagId(), activity.getAdSource(), null);
    }

    public QuitRetainClickListener(SpeechVoiceMultipleRewardSingleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
