package com.game.app.utils;

import android.view.View;

/**
 * A click listener that takes one click per interval: a click within 800 ms of the last taken one
 * is dropped.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long INTERVAL = 800L;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
