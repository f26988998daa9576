package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The hand that shows a new user where to press; stop() ends its animation.
 */
public class GestureGuideView extends FrameLayout {
    public final ImageView guideImageView;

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
}
