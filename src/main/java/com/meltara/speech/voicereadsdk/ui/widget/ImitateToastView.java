package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A toast-like text inside the page.
 */
public class ImitateToastView extends TextView {
    public ImitateToastView(Context context) {
        super(context);
    }

    public ImitateToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
