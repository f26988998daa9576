/*
 * Reacts to read-state events on the voice-open activity. On start, when the activity is alive and
 * its ad detail has a link task, it opens the web location page with the link URL, the ad detail
 * and the raw page data, then marks the link as opened and pending on the activity.
 */
package com.meltara.speech.presenter;

import com.meltara.speech.listener.BaseAdActivity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

import app.voice.anim.AnimStep;
import app.voice.anim.StepSequencer;
import app.voice.util.ServerUrls;
import app.voice.core.verify.ReadStateListener;

public class VoiceOpenActionCallback implements ReadStateListener {
    public final SpeechVoiceOpenActivity activity;

    @Override
    public void onStart() {
        // Does nothing for a destroyed activity or when hasLinkTask is any value other than 1, for
        // example 0.
        if (this.activity.isDestroyed() || this.activity.adDetail.hasLinkTask != 1) {
            return;
        }
        String url = ServerUrls.getLinkUrl();
        BaseAdActivity baseAdActivity = this.activity;
        SingleAdDetailResult adDetailResult = baseAdActivity.adDetail;
        OverPageResult overPageResult = baseAdActivity.overPageResult;
        // If the page result has not arrived yet, an empty string is passed as the raw data
        // instead of null.
        SpeechWebLocationActivity.start(this.activity, url, adDetailResult, overPageResult != null ? overPageResult.getRawData() : "", false);
        // Both flags are set only on the path that started the web page, and only after that start
        // call.
        SpeechVoiceOpenActivity.setLinkOpened(this.activity, true);
        SpeechVoiceOpenActivity.setLinkPending(this.activity, true);
    }

    public VoiceOpenActionCallback(SpeechVoiceOpenActivity speechVoiceOpenActivity) {
        this.activity = speechVoiceOpenActivity;
    }

    /**
     * Casts the callback to StepSequencer, so any other callback throws. Hands the activity's step
     * state (micState: paused once the link page is open) to the sequencer that goes on.
     */
    @Override
    public void onStepFinished(AnimStep.AnimStepCallback step) {
        ((StepSequencer) step).state = this.activity.micState;
    }
}
