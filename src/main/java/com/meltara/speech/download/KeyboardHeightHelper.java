package com.meltara.speech.download;

import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

/**
 * The soft keyboard's height over a window: what the window's visible frame leaves uncovered at
 * the bottom of the screen (0 while the keyboard is hidden).
 */
public class KeyboardHeightHelper {

    public interface OnKeyboardHeightListener {
        void onHeightChanged(int height);
    }

    public static int computeHeight(Context context, Window window) {
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return Math.max(0, screenHeight - visible.bottom);
    }
}
