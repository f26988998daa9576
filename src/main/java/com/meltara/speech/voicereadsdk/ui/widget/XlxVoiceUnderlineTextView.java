package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that underlines one range of its text and strikes through another, over as
 * many lines as the range spans.
 */
public class XlxVoiceUnderlineTextView extends TextView {

    /** A range of the shown text, start inclusive, end exclusive. */
    public static class TextRange {
        public final int start;
        public final int end;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public TextRange underLinePoint;
    public TextRange strikeThruPoint;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XlxVoiceUnderlineTextView(Context context) {
        super(context);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnderLinePoint(TextRange range) {
        underLinePoint = range;
        invalidate();
    }

    public void setStrikeThruPoint(TextRange range) {
        strikeThruPoint = range;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        linePaint.setColor(getCurrentTextColor());
        linePaint.setStrokeWidth(Math.max(1f, getTextSize() / 14));
        drawRange(canvas, layout, underLinePoint, false);
        drawRange(canvas, layout, strikeThruPoint, true);
    }

    private void drawRange(Canvas canvas, Layout layout, TextRange range, boolean strike) {
        int length = layout.getText().length();
        if (range == null || range.start < 0 || range.start >= range.end || range.end > length) {
            return;
        }
        int firstLine = layout.getLineForOffset(range.start);
        int lastLine = layout.getLineForOffset(range.end);
        for (int line = firstLine; line <= lastLine; line++) {
            float left = line == firstLine ? layout.getPrimaryHorizontal(range.start) : layout.getLineLeft(line);
            float right = line == lastLine ? layout.getPrimaryHorizontal(range.end) : layout.getLineRight(line);
            float y = strike ? (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
                    : layout.getLineBaseline(line) + linePaint.getStrokeWidth() * 2;
            canvas.drawLine(getPaddingLeft() + left, getPaddingTop() + y, getPaddingLeft() + right, getPaddingTop() + y, linePaint);
        }
    }
}
