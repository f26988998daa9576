/*
 * Drops clicks that arrive within 800 ms of the last handled one, measured on the elapsed-realtime
 * clock, and passes the rest to onDebouncedClick.
 */
package com.meltara.speech.download;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > 800) {
            onDebouncedClick(v);
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }

    public abstract void onDebouncedClick(View v);
}
