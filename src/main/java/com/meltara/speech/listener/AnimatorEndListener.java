/*
 * Forwards the end of an Animator to the host page: when the animation finishes, the stored view
 * and flag go to the host's scheduleHide.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimatorEndListener extends AnimatorListenerAdapter {

    public final RetryPage host;
    public final View view;
    public final boolean visible;

    public AnimatorEndListener(RetryPage host, View view, boolean visible) {
        this.host=host;
        this.view=view;
        this.visible=visible;
    }
@Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // What the flag does is decided by scheduleHide in the host.
        this.host.scheduleHide(this.view, this.visible);
    }
}
