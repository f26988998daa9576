/*
 * Moves the promotion and introduce layouts together vertically, setting both to the same
 * per-frame animated pixel offset from their laid-out position.
 */
package com.meltara.speech.anim;

import android.animation.ValueAnimator;

public class TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallView mallView;

    public TranslationYUpdateListener(VideoMallView mallView) {
        this.mallView = mallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Casting fails unless the animator produces Float values, as ofFloat does.
        float value = (float) animation.getAnimatedValue();
        mallView.promotionLayout.setTranslationY(value);
        mallView.introduceLayout.setTranslationY(value);
    }
}
