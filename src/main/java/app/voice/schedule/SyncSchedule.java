/*
 * Runs each submitted task synchronously on the calling thread and returns null, since nothing is
 * left to cancel.
 */
package app.voice.schedule;

import com.meltara.speech.cancel.Cancellable;
import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public class SyncSchedule implements Schedule {

    @Override
    public Cancellable submit(Runnable runnable) {
        runnable.run();
        return null;
    }
}
