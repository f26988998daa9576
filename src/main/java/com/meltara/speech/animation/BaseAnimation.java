package com.meltara.speech.animation;

import android.animation.Animator;

import androidx.annotation.NonNull;

import app.voice.session.ValueController;

/**
 * Base of the indicator's animations: holds the animator, its duration and the listener that gets
 * each animated value.
 */
public abstract class BaseAnimation<T extends Animator> {

    public long duration = 350;
    public ValueController.UpdateListener listener;
    public T animatorSet;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
        animatorSet = createAnimatorSet();
    }

    @NonNull
    public abstract T createAnimatorSet();

    public abstract BaseAnimation seek(float fraction);

    public void start() {
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void end() {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
    }
}
