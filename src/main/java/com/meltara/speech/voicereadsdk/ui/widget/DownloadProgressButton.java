package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A landing page's download button: while the app downloads it fills from the left with the
 * progress and shows the percentage; paused, it keeps the fill and shows the pause label.
 */
public class DownloadProgressButton extends TextView {
    private final Paint fill = new Paint();
    private int progress = -1;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0x66FFFFFF);
    }

    /** Shows the download's progress (0-100). */
    public void setProgress(int progress) {
        this.progress = progress;
        setText(progress + "%");
        invalidate();
    }

    /** Shows the paused download: the fill stays, the label is the given text. */
    public void setPause(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0 && progress < 100) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
