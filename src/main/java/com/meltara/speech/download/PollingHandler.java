package com.meltara.speech.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval until cancelled (the video page's countdown ticks).
 */
public class PollingHandler {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public PollingHandler(long interval) {
        this.interval = interval;
    }

    public void start(Runnable task) {
        cancel();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        handler.post(tick);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
