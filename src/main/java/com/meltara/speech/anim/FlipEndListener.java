package com.meltara.speech.anim;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

/**
 * Ends a flip (FlipAnimationListener): once the target has turned in, it stays in front, shown
 * without the finished animation.
 */
public class FlipEndListener implements Animation.AnimationListener {
    public final Rotate3DView rotateView;
    public final View targetView;

    public FlipEndListener(Rotate3DView rotateView, View targetView) {
        this.rotateView = rotateView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        targetView.clearAnimation();
        targetView.bringToFront();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
