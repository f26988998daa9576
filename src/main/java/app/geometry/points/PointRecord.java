/*
 * Public integer x and y implementing ScheduleHook; LabeledPoint extends it with depth.
 */
package app.geometry.points;

import app.voice.api.ScheduleHook;

public class PointRecord implements ScheduleHook {
    public int x;
    public int y;
}
