package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The SDK's animations; the video page only keeps a running one to stop it.
 */
public class AnimationCreator {

    /** Stops an animation that is running. */
    public interface AnimationDisposable {
        void dispose();
    }

    /** Turns the view round and round, one turn per the given milliseconds, until disposed. */
    public static AnimationDisposable createRotationAnimation(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator::cancel;
    }
}
