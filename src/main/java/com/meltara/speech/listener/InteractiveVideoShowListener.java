/*
 * Makes the interactive video activity's cover layout visible as soon as the attached animation
 * starts. The cover is therefore on screen for the animation's whole run rather than only after
 * it.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;

public class InteractiveVideoShowListener extends AnimatorListenerAdapter {
    public final InteractiveStrategyVideoActivity activity;

    public InteractiveVideoShowListener(InteractiveStrategyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.coverLayout.setVisibility(View.VISIBLE);
    }
}
