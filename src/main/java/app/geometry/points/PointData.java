/*
 * Mutable integer point whose public x and y fields serve as an AnimationValue.
 */
package app.geometry.points;

import app.voice.api.AnimationValue;

public class PointData implements AnimationValue {
    public int x;
    public int y;
}
