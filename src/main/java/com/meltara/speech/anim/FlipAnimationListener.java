/*
 * Chains the second half of a flip. When the first animation ends, the hidden view is made
 * invisible and the target view is rotated back into place with Rotate3DAnimation. FlipEndListener
 * then receives rotateView and targetView.
 */
package com.meltara.speech.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

public class FlipAnimationListener implements Animation.AnimationListener {

    public final Rotate3DView rotateView;
    public final View hideView;

    public final View targetView;


    public FlipAnimationListener(Rotate3DView rotateView, View hideView, View targetView) {
        this.rotateView = rotateView;
        this.hideView = hideView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        hideView.setVisibility(View.INVISIBLE);
        // 以目标视图中心为轴，从 -90 度转回 0 度
        float centerX = targetView.getMeasuredWidth() / 2.0f;
        float centerY = targetView.getMeasuredHeight() / 2.0f;
        // A depth of 1.0 with reverse false makes the camera's z offset shrink from 1 to 0 as the
        // turn finishes.
        Animation rotation = new Rotate3DAnimation(rotateView.getContext(), -90.0f, 0.0f, centerX, centerY, 1.0f, false);
        rotation.setDuration(600L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(new FlipEndListener(rotateView, targetView));
        targetView.startAnimation(rotation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
