package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The SDK's animations; the video page only keeps a running one to stop it.
 */
public class AnimationCreator {

    /** Stops an animation that is running. */
    public interface AnimationDisposable {
        void dispose();
    }

    /**
     * Breathes the view (a download button): its scale goes from one factor to the other and back,
     * each way in the given milliseconds, until disposed; disposing puts the scale back.
     */
    public static AnimationDisposable createScaleAnimation(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return () -> {
            animator.cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
        };
    }
}
