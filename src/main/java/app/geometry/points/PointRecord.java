/*
 * Mutable integer x/y point as an AnimationValue; LabeledPoint subclasses it to add depth.
 */
package app.geometry.points;

import app.voice.api.AnimationValue;

public class PointRecord implements AnimationValue {
    public int x;
    public int y;
}
