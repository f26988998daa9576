/*
 * When the attached animation ends, the listener makes the dialog's expanded layout visible and
 * then starts its step-in animation, in that order.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final SpeechDialog activity;

    public AnimationEndListener(SpeechDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.setExpandLayoutVisible(true);
        activity.animateStepIn();
    }
}
