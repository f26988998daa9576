/*
 * Cancels a Runnable posted to an Android Handler by removing its pending callbacks from that
 * handler's queue.
 */
package com.meltara.speech.cancel;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class HandlerCancellable implements Cancellable {
    public final Handler handler;
    public final WeakReference<Runnable> runnableRef;

    public HandlerCancellable(Handler handler, Runnable runnable) {
        this.handler = handler;
        // Held weakly, so if the runnable has been garbage collected, get returns null and cancel
        // does nothing.
        this.runnableRef = new WeakReference<>(runnable);
    }

    @Override
    public void cancel() {
        Runnable r = runnableRef.get();
        if (r != null) {
            handler.removeCallbacks(r);
        }
    }
}
