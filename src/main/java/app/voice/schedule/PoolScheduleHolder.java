/*
 * Holds one shared, reassignable thread-pool schedule created at class load.
 */
package app.voice.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class PoolScheduleHolder {
    public static Schedule schedule = new PoolSchedule();
}
