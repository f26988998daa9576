/*
 * Adds, updates and removes a progress mask on a view's background by wrapping it in a
 * ClipOverlayDrawable. Each method does nothing below API 23, the level ClipOverlayDrawable
 * requires. Each background swap saves and restores the view's padding, because setBackground can
 * replace it with the new drawable's padding.
 */
package com.meltara.speech.ad;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ViewBackgroundUtils {

    public static void removeMask(View view){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof ClipOverlayDrawable) {
            // Only a background that applyMask wrapped is changed, and the mask is removed by
            // putting the inner drawable back.
            Drawable childDrawable = ((ClipOverlayDrawable) background).getDrawable();

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            view.setBackground(childDrawable);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // A GIF background is started again once it is back on the view.
            if (childDrawable instanceof GifDrawable) {
                ((GifDrawable) childDrawable).start();
            }
        }
    }

    /**
     * 在背景上按进度绘制遮罩，遮住进度右侧的区域
     *
     * @param progress 进度
     */
    public static void applyMask(View view, int progress, @ColorInt int maskColor, int inset, int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 低版本不操作
            return;
        }

        Drawable background = view.getBackground();
        ClipOverlayDrawable clipOverlayDrawable;
        // When the background is already wrapped, only progress changes, and the maskColor, inset
        // and radius from this call are ignored.
        if (background instanceof ClipOverlayDrawable) {
            clipOverlayDrawable = (ClipOverlayDrawable) background;
        } else {
            clipOverlayDrawable = new ClipOverlayDrawable(background, view.getWidth(), view.getHeight());
            clipOverlayDrawable.paint.setColor(maskColor);
            // The mask rect is the view size shrunk by inset on each side. For example, a 200 by
            // 100 view with inset 4 gives (4, 4, 196, 96). The size is read from the view at the
            // moment of wrapping.
            clipOverlayDrawable.rect.set(inset, inset, clipOverlayDrawable.width - inset, clipOverlayDrawable.height - inset);
            clipOverlayDrawable.radius = radius;

            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            view.setBackground(clipOverlayDrawable);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        clipOverlayDrawable.progress = progress;
        // Invalidation redraws the background with the new clip position.
        clipOverlayDrawable.invalidateSelf();
    }

    public static void applyDefaultMask(View view, int progress) {
        applyMask(view, progress, Color.parseColor("#33000000"), 0, 0);
    }
}
