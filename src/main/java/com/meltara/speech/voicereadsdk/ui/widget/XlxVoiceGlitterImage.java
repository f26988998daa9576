package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that glitters (its alpha pulses) while it is on screen, until a caller cancels
 * glitterAnimator.
 */
public class XlxVoiceGlitterImage extends ImageView {

    public ValueAnimator glitterAnimator;

    public XlxVoiceGlitterImage(Context context) {
        super(context);
    }

    public XlxVoiceGlitterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (glitterAnimator == null) {
            glitterAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            glitterAnimator.setDuration(600);
            glitterAnimator.setRepeatMode(ValueAnimator.REVERSE);
            glitterAnimator.setRepeatCount(ValueAnimator.INFINITE);
            glitterAnimator.addUpdateListener(animation -> setImageAlpha((int) (255 * (float) animation.getAnimatedValue())));
            glitterAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glitterAnimator != null) {
            glitterAnimator.cancel();
            glitterAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
