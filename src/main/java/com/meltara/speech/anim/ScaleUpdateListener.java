/*
 * Each frame sets goodsLogo3's X and Y scale to the same animated value, keeping its aspect ratio;
 * 1.0 means natural size.
 */
package com.meltara.speech.anim;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallView mallView;

    public ScaleUpdateListener(VideoMallView mallView) {
        this.mallView = mallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator such as ofFloat.
        float value = (float) animation.getAnimatedValue();
        mallView.goodsLogo3.setScaleX(value);
        mallView.goodsLogo3.setScaleY(value);
    }
}
