package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The page's countdown text.
 */
public class CountDownTextView extends TextView {
    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Heard when a countdown reaches 0. */
    public interface OnCountDownListener {
        void onCountDownFinished();
    }

    private OnCountDownListener countDownListener;
    private Runnable tick;

    public void setOnCountDownListener(OnCountDownListener listener) {
        countDownListener = listener;
    }

    /** Shows the seconds left (followed by suffix, if any), one less each second, then tells the listener. */
    public void startCountDown(int seconds, String suffix) {
        removeCallbacks(tick);
        setVisibility(VISIBLE);
        tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    setVisibility(GONE);
                    if (countDownListener != null) {
                        countDownListener.onCountDownFinished();
                    }
                    return;
                }
                setText(left + (suffix != null ? suffix : "s"));
                left--;
                postDelayed(this, 1000);
            }
        };
        tick.run();
    }
}
