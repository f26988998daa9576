/*
 * Moves the user on from the reserved-reward screen. If the reward is not yet reserved, it sends a
 * retained-click report with the ad's tagId and marks the activity reserved once the server
 * answers. In both cases it reports the proceed click and starts the experience.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import java.util.Collections;

public class ReservedProceedClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedProceedClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (!activity.reserved) {
            // The request is enqueued asynchronously, so startExperience below runs without
            // waiting for it; the reserved state changes only in onSuccess, never on error.
            ExperienceApi.Holder.INSTANCE.service.reportRetainedClick(RequestParams.create(Collections.singletonMap("tagId", activity.adData.getTagId()))).enqueue(new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    SpeechVoiceMultipleRewardReservedActivity.updateReservedState(activity, true);
                }
            });
        }

        ReportClient.reportEvent("preserve_proceed_click");
        activity.startExperience(0);
    }
}
