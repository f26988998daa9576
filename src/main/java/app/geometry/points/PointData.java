/*
 * Mutable point with public integer x and y, implementing ScheduleHook.
 */
package app.geometry.points;

import app.voice.api.ScheduleHook;

public class PointData implements ScheduleHook {
    public int x;
    public int y;
}
