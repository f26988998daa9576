package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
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
}
