/*
 * Posts a Runnable to the main thread at a fixed rate, using a single-thread scheduler only as a
 * clock. start(period) first calls stop, which cancels the previous schedule and shuts the
 * executor down, then makes a fresh executor, because a shut-down one takes no new work. The first
 * tick comes 100 ms after start.
 */
package com.meltara.speech.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RepeatingTimer {

    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture future = null;

    public Runnable task = null;
    /**
     * Ticks are handed to the main looper, so task runs on the UI thread and must be set before
     * start.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    private void dispatchTask() {
        handler.post(task);
    }

    public void start(long period) {
        stop();
        if (executor != null && executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        if (executor != null && !executor.isShutdown()) {
            this.future = executor.scheduleAtFixedRate(() -> {
                dispatchTask();
            }, 100, period, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (this.future != null) {
            // cancel(false) lets a tick that is already running finish.
            this.future.cancel(false);
        }
        if (executor != null) {
            executor.shutdown();
        }
    }
}
