/*
 * Draws a rounded gradient tag behind a line of text. The tag width comes from this span's own
 * text, measured at 10dp, not from the line's characters.
 */
package com.meltara.speech.listener;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class GradientTagSpan implements LineBackgroundSpan {

    public final RetryPage.CommentAdapter page;

    public final String text;

    public GradientTagSpan(RetryPage.CommentAdapter page, String text) {
        this.page = page;
        this.text = text;
    }

    /**
     * The same paint is reused for the text, so its text size and shader are changed only for the
     * tag and reset before returning.
     */
    @Override
    public void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lineNum) {
        int textSize = page.outer.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10);
        paint.setTextSize(textSize);

        float measureWidth = paint.measureText(this.text);

        LinearGradient shader = new LinearGradient(
                0, 0, measureWidth, (bottom - top), Color.parseColor("#00D8FF"), Color.parseColor("#0086FF"), Shader.TileMode.MIRROR);
        paint.setShader(shader);

        float radius = page.outer.getResources().getDimension(R.dimen.xlx_voice_dp_2);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The tag's top is halfway between the font top and the baseline, and the bottom is the
        // font bottom plus the baseline plus that same offset.
        float textMiddle = ((fm.top + baseline) / 2);
        RectF rectF = new RectF(left, textMiddle, measureWidth, fm.bottom + baseline + textMiddle);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Clearing the shader keeps the text drawn later with this paint from picking up the
        // gradient.
        paint.setShader(null);

        // The size goes back to 12dp, the size the line's text is assumed to use.
        paint.setTextSize(page.outer.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12));
    }
}
