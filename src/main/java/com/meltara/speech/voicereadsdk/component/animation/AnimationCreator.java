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
     * The gesture hint: the hand moves from where it is onto the middle of target and back, over
     * and over, starting from the given fraction of a move; dispose stops it.
     */
    public static AnimationDisposable createGestureAnimation(View hand, View target, float fraction) {
        int[] from = new int[2];
        int[] to = new int[2];
        hand.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        float dx = to[0] + target.getWidth() / 2f - from[0];
        float dy = to[1] + target.getHeight() / 2f - from[1];
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hand,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, dx),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, dy));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        animator.setCurrentFraction(fraction);
        return animator::cancel;
    }
}
