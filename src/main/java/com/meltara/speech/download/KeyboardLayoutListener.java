/*
 * Reports changes in the visible height that KeyboardHeightHelper computes on each global layout
 * pass. heights is a caller-owned one-element array that holds the last reported value across
 * calls.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final Window window;
    public final int[] heights;
    public final KeyboardHeightHelper.OnKeyboardHeightListener listener;

    public KeyboardLayoutListener(Context context, Window window, int[] heights,
                                  KeyboardHeightHelper.OnKeyboardHeightListener listener) {
        this.context = context;
        this.window = window;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int visibleHeight = KeyboardHeightHelper.computeHeight(context, window);

        // The listener fires only when the height differs from the stored one, and the new value
        // is stored right after, so repeated layouts with the same height stay silent.
        if (heights[0] != visibleHeight) {
            listener.onHeightChanged(visibleHeight);
            heights[0] = visibleHeight;
        }
    }
}
