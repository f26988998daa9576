/*
 * Holds one shared, reassignable main-thread schedule created at class load.
 */
package app.voice.schedule;

import com.meltara.speech.voicereadsdk.senduobus.Schedule;

public final class HandlerScheduleHolder {
    public static Schedule schedule = new HandlerSchedule();
}
