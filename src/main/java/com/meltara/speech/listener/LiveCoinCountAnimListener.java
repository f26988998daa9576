/*
 * When an animation on the live video screen ends, writes coinCount into coinCountView, e.g. a
 * count of 5 becomes "x5 " with a trailing space.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;

public class LiveCoinCountAnimListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoStyle2Activity activity;

    public LiveCoinCountAnimListener(SpeechVoiceLiveVideoStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The count is read at the end of the animation, so a change made during it is shown.
        activity.coinCountView.setText("x" + activity.coinCount + " ");
    }
}
