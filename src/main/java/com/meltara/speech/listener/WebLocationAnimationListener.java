/*
 * Ties a view animation to the web location page. The loading view appears when the animation
 * starts. When it ends, a close-voice event is posted on the bus, closing is re-enabled, the voice
 * is reset and a resetTime event is reported.
 */
package com.meltara.speech.listener;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebLocationAnimationListener implements Animation.AnimationListener {

    public final SpeechWebLocationActivity activity;

    public WebLocationAnimationListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        Senduobus.getDefault().post(EventBusEntity.createCloseVoice());
        SpeechWebLocationActivity.setCloseEnabled(activity, true);
        this.activity.resetVoice();
        this.activity.reportEvent("resetTime", null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
