/*
 * Sends each submitted task to a cached thread pool, whatever the calling thread, and returns a
 * Cancellable wrapping the resulting Future.
 */
package app.voice.schedule;

import com.meltara.speech.cancel.Cancellable;
import com.meltara.speech.cancel.CancellableFuture;
import com.meltara.speech.voicereadsdk.senduobus.Schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolSchedule implements Schedule {
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so tasks are not queued
     * behind each other.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public Cancellable submit(Runnable runnable) {
        return new CancellableFuture(executor.submit(runnable));
    }
}
