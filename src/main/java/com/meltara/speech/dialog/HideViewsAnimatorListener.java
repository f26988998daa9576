/*
 * When the animation it listens to ends, hides the dialog's mask view, mask button and mask tip,
 * then cancels a second animator given at construction.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏多余view的监听器
 */
public class HideViewsAnimatorListener extends AnimatorListenerAdapter {

    public final Animator targetAnimator;
    public final ExperienceGuideDialog dialog;

    public HideViewsAnimatorListener(ExperienceGuideDialog dialog, Animator targetAnimator) {
        this.dialog = dialog;
        this.targetAnimator = targetAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.maskView.setVisibility(View.GONE);
        dialog.maskButton.setVisibility(View.GONE);
        dialog.maskTip.setVisibility(View.GONE);
        // The target animator is cancelled only after the mask views are gone, so both animations
        // end together.
        targetAnimator.cancel();
    }

}
