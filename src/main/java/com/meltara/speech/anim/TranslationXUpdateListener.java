/*
 * Moves the promotion and introduce layouts together horizontally, setting both to the same
 * per-frame animated pixel offset so they slide as one.
 */
package com.meltara.speech.anim;

import android.animation.ValueAnimator;

public class TranslationXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallView mallView;

    public TranslationXUpdateListener(VideoMallView mallView) {
        this.mallView = mallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Casting fails unless the animator produces Float values.
        float value = (float) animation.getAnimatedValue();
        mallView.promotionLayout.setTranslationX(value);
        mallView.introduceLayout.setTranslationX(value);
    }
}
