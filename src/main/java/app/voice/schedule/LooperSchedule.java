/*
 * Keeps submitted work off the Android main thread: calls made on it are handed to a cached thread
 * pool, while calls from any other thread run inline on the caller.
 */
package app.voice.schedule;

import android.os.Looper;

import com.meltara.speech.cancel.Cancellable;
import com.meltara.speech.cancel.CancellableFuture;
import com.meltara.speech.voicereadsdk.senduobus.Schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LooperSchedule implements Schedule {
    public ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public Cancellable submit(Runnable runnable) {
        boolean posted = Looper.myLooper() == Looper.getMainLooper();
        if (posted) {
            //main thread, submit to pool thread
            return new CancellableFuture(executor.submit(runnable));
        }
        // Off the main thread the task runs synchronously, and null is returned because nothing
        // remains to cancel.
        runnable.run();
        return null;
    }
}
