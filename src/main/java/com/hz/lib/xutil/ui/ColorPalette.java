/*
 * Named color constants stored as packed 32-bit ARGB ints (0xAARRGGBB), the layout of Android
 * color ints. The opaque entries use alpha 0xFF. Each translucent entry reuses the RGB of the
 * opaque entry with the same base name and sets alpha to 0x80, and the two faint entries use alpha
 * 0x33. The class only holds constants and cannot be instantiated.
 */
package com.hz.lib.xutil.ui;

public final class ColorPalette {

    /**
     * Throwing here, not just hiding the constructor, also blocks creating an instance through
     * reflection.
     */
    private ColorPalette() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * ---------------------- 基础颜色常量 ----------------------
     */

    // 主要颜色
    public static final int RED = 0xFFFF0000;             // 纯红
    /**
     * Alpha sits in the top byte, then red, green and blue, so 0xFF00FF00 is fully opaque with
     * only the green byte at 0xFF.
     */
    public static final int GREEN = 0xFF00FF00;           // 纯绿
    public static final int BLUE = 0xFF0000FF;            // 纯蓝
    public static final int YELLOW = 0xFFFFFF00;          // 纯黄
    public static final int CYAN = 0xFF00FFFF;            // 青色
    public static final int MAGENTA = 0xFFFF00FF;         // 品红
    public static final int WHITE = 0xFFFFFFFF;           // 白色
    public static final int BLACK = 0xFF000000;           // 黑色
    /**
     * Zero clears the alpha byte as well as the color bytes, so this value draws nothing.
     */
    public static final int TRANSPARENT = 0;            // 全透明

    // 深色
    public static final int DARK_GREEN = 0xFF003300;      // 深绿
    /**
     * Several of these deep tones keep one channel at 0x8B (139); DARK_BLUE, for example, is blue
     * 139 with red and green at zero.
     */
    public static final int DARK_BLUE = 0xFF00008B;       // 深蓝
    public static final int DARK_RED = 0xFF8B0000;        // 深红
    public static final int DARK_CYAN = 0xFF008B8B;       // 深青
    public static final int PURPLE = 0xFF800080;          // 紫色

    /**
     * ---------------------- 灰色系列 ----------------------
     */
    public static final int MEDIUM_GRAY = 0xFF696969;       // 中灰
    /**
     * Each gray sets red, green and blue to one shared value, and these values rise down the
     * group: 0x69 (105), 0x96 (150), 0xA9 (169), 0xC0 (192), 0xD3 (211), 0xF2 (242), so each later
     * entry renders lighter.
     */
    public static final int DARKER_GRAY = 0xFF969696;       // 更深灰
    public static final int DARK_GRAY = 0xFFA9A9A9;         // 深灰
    public static final int SILVER = 0xFFC0C0C0;            // 银灰
    public static final int LIGHT_GRAY = 0xFFD3D3D3;        // 亮灰
    public static final int PALE_GRAY = 0xFFF2F2F2;         // 苍白灰

    /**
     * ---------------------- 棕色/橙色系列 ----------------------
     */
    public static final int ORANGE = 0xFFFFA500;           // 纯橙
    public static final int ORANGE_RED = 0xFFFF4500;       // 橙红
    public static final int DARK_ORANGE = 0xFFFF8800;      // 深橙
    public static final int LIGHT_ORANGE = 0xFFFFBB33;     // 亮橙
    public static final int GOLD = 0xFFFFD700;             // 金色
    public static final int TOMATO = 0xFFFF6347;           // 番茄红
    public static final int CHOCOLATE = 0xFFD2691E;        // 巧克力色

    /**
     * ---------------------- 蓝色系列 ----------------------
     */
    public static final int SKY_BLUE = 0xFF87CEEB;         // 天蓝
    /**
     * LIGHT_SKY_BLUE differs from SKY_BLUE only in its blue byte, 0xFA against 0xEB.
     */
    public static final int LIGHT_SKY_BLUE = 0xFF87CEFA;   // 浅天蓝
    public static final int DEEP_SKY_BLUE = 0xFF00BFFF;    // 深天蓝
    public static final int LIGHT_BLUE = 0xFF36A5E3;       // 浅蓝

    /**
     * ---------------------- 粉色/黄色/绿色系列 ----------------------
     */
    public static final int PINK = 0xFFFFC0CB;             // 粉色
    public static final int LIGHT_YELLOW = 0xFFFFFFE0;     // 浅黄
    public static final int LIGHT_GREEN = 0xFFCCFFCC;      // 浅绿

    /**
     * ---------------------- 半透明颜色（Alpha 0x80） ----------------------
     */
    public static final int TRANSLUCENT_BLACK = 0x80000000;       // 半透明黑
    /**
     * Alpha 0x80 is 128 of 255, roughly 50% opacity; since the RGB bytes match the opaque constant
     * of the same base name, swapping one for the other changes only transparency.
     */
    public static final int TRANSLUCENT_WHITE = 0x80FFFFFF;       // 半透明白
    public static final int TRANSLUCENT_RED = 0x80FF0000;         // 半透明红
    public static final int TRANSLUCENT_GREEN = 0x8000FF00;       // 半透明绿
    public static final int TRANSLUCENT_BLUE = 0x800000FF;        // 半透明蓝
    public static final int TRANSLUCENT_YELLOW = 0x80FFFF00;      // 半透明黄
    public static final int TRANSLUCENT_CYAN = 0x8000FFFF;        // 半透明青
    public static final int TRANSLUCENT_MAGENTA = 0x80FF00FF;     // 半透明品红

    public static final int TRANSLUCENT_DARK_GREEN = 0x80003300;  // 半透明深绿
    public static final int TRANSLUCENT_DARK_BLUE = 0x8000008B;   // 半透明深蓝
    public static final int TRANSLUCENT_DARK_RED = 0x808B0000;    // 半透明深红
    public static final int TRANSLUCENT_DARK_CYAN = 0x80008B8B;   // 半透明深青
    public static final int TRANSLUCENT_PURPLE = 0x80800080;      // 半透明紫

    public static final int TRANSLUCENT_ORANGE = 0x80FFA500;       // 半透明橙
    public static final int TRANSLUCENT_ORANGE_RED = 0x80FF4500;   // 半透明橙红
    public static final int TRANSLUCENT_DARK_ORANGE = 0x80FF8800;  // 半透明深橙
    public static final int TRANSLUCENT_LIGHT_ORANGE = 0x80FFBB33; // 半透明亮橙
    public static final int TRANSLUCENT_GOLD = 0x80FFD700;         // 半透明金
    public static final int TRANSLUCENT_PINK = 0x80FFC0CB;         // 半透明粉
    public static final int TRANSLUCENT_TOMATO = 0x80FF6347;       // 半透明番茄红
    public static final int TRANSLUCENT_CHOCOLATE = 0x80D2691E;    // 半透明巧克力色
    public static final int TRANSLUCENT_LIGHT_YELLOW = 0x80FFFFE0; // 半透明浅黄
    public static final int TRANSLUCENT_LIGHT_GREEN = 0x80CCFFCC;  // 半透明浅绿

    public static final int TRANSLUCENT_SKY_BLUE = 0x8087CEEB;       // 半透明天蓝
    public static final int TRANSLUCENT_LIGHT_SKY_BLUE = 0x8087CEFA; // 半透明浅天蓝
    public static final int TRANSLUCENT_DEEP_SKY_BLUE = 0x8000BFFF;  // 半透明深天蓝
    public static final int TRANSLUCENT_LIGHT_BLUE = 0x8036A5E3;     // 半透明浅蓝

    /**
     * ---------------------- 半透明灰色 ----------------------
     */
    public static final int TRANSLUCENT_MEDIUM_GRAY = 0x80696969;  // 半透明中灰
    public static final int TRANSLUCENT_DARKER_GRAY = 0x80969696;  // 半透明更深灰
    public static final int TRANSLUCENT_DARK_GRAY = 0x80A9A9A9;    // 半透明深灰
    public static final int TRANSLUCENT_SILVER = 0x80C0C0C0;       // 半透明银灰
    public static final int TRANSLUCENT_LIGHT_GRAY = 0x80D3D3D3;   // 半透明亮灰
    public static final int TRANSLUCENT_PALE_GRAY = 0x80F2F2F2;    // 半透明苍白灰

    /**
     * ---------------------- 低透明度颜色（Alpha 0x33） ----------------------
     */
    public static final int FAINT_WHITE = 0x33FFFFFF;  // 淡白
    /**
     * These two use alpha 0x33, which is 51 of 255 or roughly 20% opacity, over pure white and
     * pure black.
     */
    public static final int FAINT_BLACK = 0x33000000;  // 淡黑
}
