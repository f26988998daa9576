/*
 * Builds rounded GradientDrawable shapes, wraps them in StateListDrawables for pressed, enabled
 * and disabled states, and applies them to TextViews together with text colors and fake-bold text;
 * it also turns drawables into bitmaps and allocates or crops bitmaps with retries after
 * OutOfMemoryError. The style helpers pass fixed defaults or ColorHelper colors down a chain that
 * always ends in createPressedStateDrawable, which adds a gray disabled fallback to every state
 * list built here. Corner radii and stroke widths are in pixels.
 */
package com.hz.lib.xutil.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Android drawable
 */

public class DrawableUtils {
    /**
     * Blocks instantiation, including through reflection, since every member is static.
     */
    private DrawableUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    
    /**
     * A solid fill with no stroke; the state-list builders use it as the normal layer, the pressed
     * layer, or both.
     */
    public static GradientDrawable createRoundedColorDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static StateListDrawable createDefaultButtonBackground() {
        int radius = 10;
        int strokeWidth = 4;
        int strokeColor = ColorHelper.getDefaultColor();
        // 0 is Color.TRANSPARENT, so the button shows only its stroked outline until pressed, when
        // createRoundedStateDrawable fills it with strokeColor.
        int fillColor = 0;

        return DrawableUtils.createRoundedStateDrawable(radius, strokeWidth, strokeColor, fillColor);
    }

    public static Bitmap safeCropBitmap(@NonNull Bitmap sourceBitmap,
                                         int xOffset,
                                         int yOffset,
                                         int targetWidth,
                                         int targetHeight,
                                         int maxRetries) {

        // Negative offsets or non-positive sizes return null before createBitmap runs; a region
        // extending past the source edges is caught below instead.
        if (xOffset < 0 || yOffset < 0 || targetWidth <= 0 || targetHeight <= 0)
            return null;
        try {
            return Bitmap.createBitmap(sourceBitmap, xOffset, yOffset, targetWidth, targetHeight);
        } catch (IllegalArgumentException e) {

            // An invalid region fails the same way on every attempt, so it returns null without
            // retrying.
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            // Each retry runs a GC and recurses with one fewer retry; maxRetries 2 allows up to
            // three attempts before returning null.
            if (maxRetries <= 0) return null;
            System.gc();
            return safeCropBitmap(sourceBitmap, xOffset, yOffset, targetWidth, targetHeight,
                    maxRetries - 1);
        }
    }

    public static StateListDrawable createGradientStateDrawable(
            int cornerRadius, int strokeWidth, int solidColor, int strokeColor) {
        // The mirror of createRoundedStateDrawable: the stroked shape shows while pressed, and a
        // solid strokeColor fill shows otherwise.
        GradientDrawable pressedDrawable = createGradientDrawable(
                cornerRadius, solidColor, strokeColor, strokeWidth);
        GradientDrawable normalDrawable = createRoundedColorDrawable(cornerRadius, strokeColor);

        return createPressedStateDrawable(pressedDrawable, normalDrawable);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap rejects non-positive
        // sizes, so each dimension is clamped to at least 1 pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // draw paints only within the bounds, so they must match the bitmap before drawing.
        drawable.setBounds(0, 0, width, height);

        // Only fully opaque drawables get RGB_565, which has no alpha channel and uses half the
        // memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    public static StateListDrawable createDefaultPressedBackground() {
        return createSolidStateDrawable(10);
    }

    public static StateListDrawable createPressedStateDrawable(Drawable pressedDrawable, Drawable normalDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // StateListDrawable uses the first entry whose states all match, so enabled+pressed must
        // be added before plain enabled.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);

        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);

        // 不可用状态显示灰色
        Drawable disabledDrawable = createRoundedColorDrawable(
                10, Color.GRAY);
        // An empty state set matches any state, so this last entry catches disabled views; added
        // earlier, it would hide the other entries.
        stateListDrawable.addState(new int[]{},
                disabledDrawable);

        return stateListDrawable;
    }

    public static StateListDrawable createSimpleStateBackground(int cornerRadius) {
        return createStateDrawableWithColor(cornerRadius, ColorHelper.getDefaultColor());
    }

    public static StateListDrawable createStateDrawableWithColor(int borderRadius, int solidColor) {
        // The pressed color comes from ColorHelper.getPressedColor applied to solidColor; the
        // normal state uses solidColor unchanged.
        return createStateListDrawable(borderRadius, ColorHelper.getPressedColor(solidColor), solidColor);
    }

    public static void applyStyle(TextView view,int cornerRadius, int gradientColor) {
        applyStyleWithColors(view, cornerRadius, gradientColor, ColorHelper.getDefaultColor());
    }

    public static void applyDefaultStyle(TextView view) {
        int borderRadius = 6;
        // Passed on as gradientColor, which applyStyleWithColors hands to
        // createRoundedStateDrawable as the corner radius.
        int solidColor = 10;
        applyStyle(view, borderRadius, solidColor);
    }

    public static void applyDefaultAltStyle(TextView view) {
        int borderRadius = 6;
        int solidColor = 10;
        applyAltStyle(view, borderRadius, solidColor);
    }

    public static void applyDefaultStyleWithColor(TextView view, int solidColor) {
        applyStyleWithColors(view, 6, 10, solidColor);
    }

    public static void applyAltStyle(TextView view, int cornerRadius, int gradientColor) {
        applyAltStyleWithColors(view, cornerRadius, gradientColor, ColorHelper.getDefaultColor());
    }

    public static GradientDrawable createGradientDrawable(int cornerRadius, int solidColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static StateListDrawable createSolidStateDrawable(int cornerRadius) {
        return createStateListDrawable(
                cornerRadius,
                ColorHelper.getDefaultColor(),
                ColorHelper.getDefaultColor());
    }

    public static StateListDrawable createDefaultStateListDrawable() {
        return createSimpleStateBackground(10);
    }

    public static StateListDrawable createRoundedStateDrawable(
            int cornerRadius, int strokeWidth, int strokeColor, int solidColor) {
        GradientDrawable normalDrawable = createGradientDrawable(
                cornerRadius, solidColor, strokeColor, strokeWidth);
        // The pressed layer fills the whole shape with the stroke color.
        GradientDrawable pressedDrawable = createRoundedColorDrawable(cornerRadius, strokeColor);
        return createPressedStateDrawable(pressedDrawable, normalDrawable);
    }

    /**
     * Same retry scheme as safeCropBitmap: a GC between attempts, and null once the retries run
     * out or the size is non-positive.
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int maxRetries) {
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (maxRetries <= 0) {
                return null;
            }
            System.gc();
            return createBitmapSafely(width, height, config, maxRetries - 1);
        }
    }

    public static StateListDrawable createStateListDrawable(int cornerRadius, int pressedColor, int normalColor) {
        GradientDrawable pressedDrawable = createRoundedColorDrawable(cornerRadius, pressedColor);
        GradientDrawable normalDrawable = createRoundedColorDrawable(cornerRadius, normalColor);
        return createPressedStateDrawable(pressedDrawable, normalDrawable);
    }

    public static void applyStyleWithColors(
            TextView view,
            int cornerRadius,
            int gradientColor,
            int colorKey) {
        // The arguments map by position onto (cornerRadius, strokeWidth, strokeColor, solidColor).
        // With applyDefaultStyle's 6 and 10, this gives corner radius 10, stroke width 6, a white
        // (-1) fill with a colorKey stroke, and a solid colorKey fill when pressed.
        view.setBackgroundDrawable(
                createRoundedStateDrawable(gradientColor, cornerRadius, colorKey, -1));
        view.setTextColor(
                ColorHelper.getTextColorStateList(-1, colorKey));
        // OR-ing keeps existing paint flags, such as antialiasing, while adding fake bold.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    }

    public static void applyAltStyleWithColors(
            TextView view,
            int cornerRadius,
            int gradientColor,
            int colorKey) {
        // The positions map to (cornerRadius, strokeWidth, solidColor, strokeColor), so the
        // pressed state shows a white fill with a colorKey stroke and the normal state shows a
        // solid colorKey fill. The text color list takes the same two colors in the reverse order
        // from applyStyleWithColors.
        view.setBackgroundDrawable(
                createGradientStateDrawable(gradientColor, cornerRadius, -1, colorKey));
        view.setTextColor(
                ColorHelper.getTextColorStateList(colorKey, -1));
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    }
}
