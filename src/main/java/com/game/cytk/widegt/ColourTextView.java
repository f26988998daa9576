/*
 * Draws its text with its own routine, optionally filled with a three-colour horizontal gradient
 * that can scroll. onDraw rebuilds the gradient from the measured width on every frame.
 * applyShader then attaches it to the view's own paint when useShader is set and advances it when
 * shouldAnimate is set. drawText paints the string with its ink bounds pinned to the view's
 * top-left corner. The animation keeps itself going because moveGradient schedules another draw
 * every 100 ms, and translateX carries the offset from frame to frame.
 */
package com.game.cytk.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.cytk.R;

public class ColourTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Matrix gradientMatrix;
    int midColor;
    int startColor;
    int endColor;
    Typeface typeface;
    Paint.FontMetricsInt fontMetrics;
    private LinearGradient gradient;
    int viewWidth = 0;
    int viewHeight = 0;
    private int translateX;

    private Rect textBounds = new Rect();
    Boolean shouldAnimate = false;
    Boolean remeasure = false;
    String fontPath = null;
    Boolean useShader = false;

    private Paint paint;

    /**
     * Reads no attributes, so every flag stays false, the three colours stay 0 and no custom
     * typeface is loaded.
     */
    public ColourTextView(Context context) {
        super(context);
        paint = getPaint();
    }

    public ColourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        initAttributes(context, attrs);
    }

    public ColourTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = getPaint();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into the ColourTextView styleable. Start and mid colours fall
        // back to the current text colour and the end colour to black. A missing or empty font
        // path keeps the default typeface.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColourTextView);
        shouldAnimate = a.getBoolean(4, false);
        useShader = a.getBoolean(2, false);
        remeasure = a.getBoolean(3, false);
        startColor = a.getColor(5, getCurrentTextColor());
        midColor = a.getColor(0, getCurrentTextColor());
        endColor = a.getColor(1, Color.BLACK);
        fontPath = a.getString(6);
        if (!TextUtils.isEmpty(fontPath)) {
            typeface = Typeface.createFromAsset(getResources().getAssets(), fontPath);
            paint.setTypeface(typeface);
        }
        a.recycle();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private void applyShader(Canvas canvas) {
        if (useShader) {
            paint.setShader(gradient);
        }
        if (shouldAnimate) {
            moveGradient();
        }
    }

    private String measureText() {
        String text = getText().toString();
        int length = text.length();
        paint.getTextBounds(text, 0, length, textBounds);
        if (length == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

    private void drawText(Canvas canvas) {
        String text = measureText();
        int left = textBounds.left;
        int bottom = textBounds.bottom;
        // Worked example: bounds top -30, bottom 8, left 2. After the offset, bottom becomes 38,
        // so the baseline lands at 38 - 8 = 30 and x at -2. This puts the glyphs' top-left ink
        // edge at (0, 0).
        textBounds.offset(-left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, -left, textBounds.bottom - bottom, paint);
    }

    private void createGradient() {
        // The gradient spans the measured width and mirrors beyond it, so a shifted matrix still
        // covers the whole text.
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                new int[]{startColor, midColor, endColor},
                null, Shader.TileMode.MIRROR
        );
        gradientMatrix = new Matrix();
    }

    /**
     * Shifts the gradient by a fifth of the width and schedules the next frame.
     */
    public void moveGradient() {
        if (gradientMatrix != null) {
            // With viewWidth 500 the offset grows by 100 per frame, and after 1000 comes 1100,
            // which exceeds 1000 and wraps to -500.
            translateX += viewWidth / 5;
            if (translateX > 2 * viewWidth) {
                translateX = -viewWidth;
            }

            gradientMatrix.setTranslate(translateX, 0);
            gradient.setLocalMatrix(gradientMatrix);
            // Schedules the next onDraw, which recreates the gradient and matrix and calls back
            // here. The loop runs while shouldAnimate is true, even when useShader is false.
            postInvalidateDelayed(100);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what drawText paints appears in the view.
        createGradient();
        applyShader(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes rather than the measured size. moveGradient steps by this width
        // while the gradient spans getMeasuredWidth.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (remeasure) {
            // Only refreshes textBounds; the returned string is discarded.
            measureText();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
