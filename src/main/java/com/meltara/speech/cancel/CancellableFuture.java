/*
 * Wraps a Future so that cancelling it interrupts the running task at most once and clears the
 * held reference.
 */
package com.meltara.speech.cancel;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class CancellableFuture extends AtomicReference<Future<?>> implements Cancellable {

    public CancellableFuture(Future<?> value) {
        super(value);
    }

    @Override
    public void cancel() {
        // The atomic swap to null means that repeated or concurrent cancel calls find null and do
        // nothing.
        Future<?> f = getAndSet(null);
        if (f != null && !f.isCancelled() && !f.isDone()) {
            f.cancel(true);
        }
    }
}
