/*
 * Holds x, y and depth directly instead of extending another point class.
 */
package app.geometry.points;

import app.voice.api.ScheduleHook;

public class ScaledPoint implements ScheduleHook {
    public int x;
    public int y;
    public int depth;
}
