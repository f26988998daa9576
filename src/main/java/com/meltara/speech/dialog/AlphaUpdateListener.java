/*
 * Fades three mask views of an ExperienceGuideDialog in step: each animation frame's value becomes
 * the alpha of the mask, its button and its tip.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

    public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public final ExperienceGuideDialog experienceGuideDialog;
        public AlphaUpdateListener(ExperienceGuideDialog experienceGuideDialog) {
           this.experienceGuideDialog = experienceGuideDialog;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The cast expects an animator built from float values, such as ValueAnimator.ofFloat;
            // an int animator would fail here.
            float alpha = (float) valueAnimator.getAnimatedValue();
            experienceGuideDialog.maskView.setAlpha(alpha);
            experienceGuideDialog.maskButton.setAlpha(alpha);
            experienceGuideDialog.maskTip.setAlpha(alpha);
        }
    }
