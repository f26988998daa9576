package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The hand that shows a new user where to press; stop() ends its animation.
 */
public class GestureGuideView extends FrameLayout {
    public final ImageView guideImageView;
    /** Whether the page shows the guide. */
    public boolean showGuide;

    public GestureGuideView(Context context) {
        this(context, null);
    }

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideImageView = new ImageView(context);
        addView(guideImageView);
    }

    public void stop() {
        guideImageView.clearAnimation();
    }

    /** Starts the hand's press animation (a pulse), over and over when repeat is set. */
    public void startGuide(boolean repeat) {
        ScaleAnimation press = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        press.setDuration(600);
        press.setRepeatMode(Animation.REVERSE);
        press.setRepeatCount(repeat ? Animation.INFINITE : 1);
        guideImageView.startAnimation(press);
    }
}
