package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A keyword row that turns over: its first child turns away and its second turns in
 * (ClockKeywordItem with FlipAnimationListener). The two children lie on top of each other.
 */
public class Rotate3DView extends FrameLayout {
    public Rotate3DView(Context context) {
        super(context);
    }

    public Rotate3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
