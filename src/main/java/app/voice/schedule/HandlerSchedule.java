/*
 * Runs submitted tasks on the Android main thread: inline when the caller is already on it,
 * otherwise by posting to a Handler bound to the main looper.
 */
package app.voice.schedule;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.cancel.Cancellable;
import com.meltara.speech.cancel.HandlerCancellable;
import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public class HandlerSchedule implements Schedule {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Cancellable submit(Runnable runnable) {
        boolean current = Looper.myLooper() == Looper.getMainLooper();
        if (current) {
            //main thread, run directly
            runnable.run();
        } else {
            //not main thread, post to main thread queue
            mainHandler.post(runnable);
            return new HandlerCancellable(mainHandler, runnable);
        }
        // Only the posted path yields a Cancellable; an inline run has already completed when
        // submit returns, so callers get null and must check for it.
        return null;
    }
}
