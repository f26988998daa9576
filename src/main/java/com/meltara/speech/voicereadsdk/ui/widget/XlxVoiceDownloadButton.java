package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The listening page's download button (SpeechVoiceSoundFullActivity.progressButton): while the
 * app downloads it fills from the left and shows the percentage; a text set afterwards (install,
 * open) replaces both. setPause keeps the word for a paused download.
 */
public class XlxVoiceDownloadButton extends TextView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = -1;
    public String pauseText;

    public XlxVoiceDownloadButton(Context context) {
        this(context, null);
    }

    public XlxVoiceDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#66FFFFFF"));
    }

    public void setPause(String text) {
        pauseText = text;
    }

    public void setProgress(int progress) {
        super.setText(progress + "%");
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        progress = -1;
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) {
            canvas.drawRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
