package app.geometry.points;

/**
 * Inherits x, y and AnimationValue from PointRecord; depth starts at 0.
 */
public class LabeledPoint extends PointRecord {
    public int depth;
}
