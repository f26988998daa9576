/*
 * Holds one shared, reassignable off-main-thread schedule created at class load.
 */
package app.voice.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class LooperScheduleHolder {
    public static Schedule schedule = new LooperSchedule();
}
