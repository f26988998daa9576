package com.meltara.speech.animation;

import android.animation.Animator;

import androidx.annotation.NonNull;

import app.voice.session.Session;

/**
 * Base of the indicator's animations: holds the animator, its duration and the listener that gets
 * each animated value.
 */
public abstract class ScheduleHook<T extends Animator> {

    public long duration = 350;
    public Session.Listener2 listener;
    public T animatorSet;

    public ScheduleHook(Session.Listener2 listener) {
        this.listener = listener;
        animatorSet = createAnimatorSet();
    }

    @NonNull
    public abstract T createAnimatorSet();

    public abstract ScheduleHook seek(float fraction);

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
