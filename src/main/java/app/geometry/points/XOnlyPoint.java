package app.geometry.points;

import app.voice.api.ScheduleHook;

/**
 * Apenas x num ponto.
 */
public class XOnlyPoint implements ScheduleHook {
    /**
     * Has no y field, so callers needing both coordinates cannot use it.
     */
    public int x;
}
