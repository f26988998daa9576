/*
 * Custom view that draws one anti-aliased filled circle centred in its measured bounds, in a
 * colour changed through setColor.
 */
package com.meltara.speech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleView extends View {
    public Paint paint;

    public CircleView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A new Paint fills in opaque black until setColor changes it.
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the measured width; a 200x300 view gives centre (100,150) and radius 100,
        // while a view wider than tall draws past its top and bottom.
        canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f, getMeasuredWidth() / 2.0f, this.paint);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }
}
