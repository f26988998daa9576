/*
 * Animator update listener that, on each frame, rewrites the dialog's confirm button text from the
 * continue-button template, putting the animator's current value in place of ${duration}.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class ContinueButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog dialog;

    public ContinueButtonUpdateListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        dialog.confirmButton.setText(dialog.pageInfo.getExperienceGuide().getContinueButton()
                .replace("${duration}", String.valueOf(valueAnimator.getAnimatedValue())));
    }
}
