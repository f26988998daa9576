package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The page's close button: it counts down the seconds the page must stay, then shows the close
 * mark; canClose tells whether closing is allowed yet.
 */
public class CountDownCloseImg extends TextView {

    public boolean canClose;
    public CountDownTimer timer;

    public CountDownCloseImg(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CountDownCloseImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param seconds     the seconds before closing is allowed (0 or less: at once)
     * @param showSeconds shows the seconds left while counting
     * @param hideCounting hides the button while counting
     * @param suffix      text after the seconds
     */
    public void startCountDown(int seconds, boolean showSeconds, boolean hideCounting, String suffix) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (seconds <= 0) {
            showClose();
            return;
        }
        canClose = false;
        setVisibility(hideCounting ? INVISIBLE : VISIBLE);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (showSeconds) {
                    setText(((millisUntilFinished + 999) / 1000) + (suffix == null ? "" : suffix));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                showClose();
            }
        };
        timer.start();
    }

    private void showClose() {
        canClose = true;
        setText("×");
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
