package com.hz.lib.xutil.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Colours of the library's state drawables. */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** The default border/pressed grey. */
    public static int getDefaultColor() {
        return ColorPalette.LIGHT_GRAY;
    }

    /** The colour darkened by a fifth, for the pressed state. */
    public static int getPressedColor(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }

    /** Text colours: pressedColor while pressed, normalColor otherwise. */
    public static ColorStateList getTextColorStateList(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, normalColor});
    }
}
