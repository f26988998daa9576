/*
 * Wraps a view background and darkens the part of it that lies to the right of a progress
 * percentage. Drawing goes into an offscreen layer, so the SRC_ATOP overlay only tints pixels that
 * the wrapped drawable actually painted and leaves transparent areas untouched.
 * ViewBackgroundUtils.applyMask sets the public paint color, rect and radius after construction.
 */
package com.meltara.speech.ad;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 23)
public class ClipOverlayDrawable extends DrawableWrapper {

    public Paint paint;
    public PorterDuffXfermode xfermode;
    /**
     * Read as a percentage of the rect's width that stays uncovered, and starts at 50.
     */
    public int progress;
    public int width;
    public int height;
    public RectF rect;
    public int radius;

    public ClipOverlayDrawable(@Nullable Drawable drawable, int width, int height) {
        super(drawable);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        progress = 50;
        paint.setColor(Color.parseColor("#33000000"));

        this.width = width;
        this.height = height;
        rect = new RectF(0, 0, width, height);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int layerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        paint.setXfermode(xfermode);
        canvas.save();
        // The clip starts progress percent of the way across the rect. With left 0, right 200 and
        // progress 50, the mask covers x from 100 to 200.
        canvas.clipRect(
                rect.left + (rect.right - rect.left) * progress / 100,
                rect.top,
                rect.right,
                rect.bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
        // The xfermode is cleared again so the paint carries no blend mode outside this draw.
        paint.setXfermode(null);
        canvas.restoreToCount(layerCount);
    }
}
