package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The slogan text that types itself out, one character per setEachTextTime milliseconds.
 */
public class XfermodeTextView extends TextView {
    private int eachTextTime = 100;
    private CharSequence fullText;

    public XfermodeTextView(Context context) {
        super(context);
    }

    public XfermodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEachTextTime(int eachTextTime) {
        this.eachTextTime = eachTextTime;
    }

    /** Types the view's text from its first character; end runs when the last one shows. */
    public void startTyping(Runnable end) {
        if (fullText == null) {
            fullText = getText();
        }
        type(0, end);
    }

    private void type(int count, Runnable end) {
        setText(fullText.subSequence(0, count));
        if (count >= fullText.length()) {
            if (end != null) {
                end.run();
            }
            return;
        }
        postDelayed(() -> type(count + 1, end), Math.max(eachTextTime, 0));
    }
}
