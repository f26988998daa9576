package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The SDK's animations; the video page only keeps a running one to stop it.
 */
public class AnimationCreator {

    /** Stops an animation that is running. */
    public interface AnimationDisposable {
        void dispose();
    }

    /** A tapping hand: the image presses down and back, over and over. */
    public static AnimationDisposable createGestureAnimation(ImageView gesture) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(repeat(ObjectAnimator.ofFloat(gesture, "scaleX", 1f, 0.85f)),
                repeat(ObjectAnimator.ofFloat(gesture, "scaleY", 1f, 0.85f)));
        set.setDuration(600);
        set.start();
        return set::cancel;
    }

    /** The hand (gesture) moves by dx, dy inside its layout and back, over and over. */
    public static AnimationDisposable createGestureAnimation(View layout, ImageView gesture, int dx, int dy) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(repeat(ObjectAnimator.ofFloat(gesture, "translationX", 0, dx)),
                repeat(ObjectAnimator.ofFloat(gesture, "translationY", 0, dy)));
        set.setDuration(800);
        set.start();
        return () -> {
            set.cancel();
            gesture.setTranslationX(0);
            gesture.setTranslationY(0);
        };
    }

    /** The view breathes between the scales from and to, each way in duration ms. */
    public static AnimationDisposable createScaleAnimation(TextView view, long duration, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(repeat(ObjectAnimator.ofFloat(view, "scaleX", from, to)),
                repeat(ObjectAnimator.ofFloat(view, "scaleY", from, to)));
        set.setDuration(duration);
        set.start();
        return set::cancel;
    }

    private static ObjectAnimator repeat(ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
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
