package app.geometry.points;

import app.voice.api.AnimationValue;

/**
 * ExtendedPoint = PointBase + label + depth.
 */
public class PointBase implements AnimationValue {
    /**
     * Superclass of ExtendedPoint and TaggedPoint, which both inherit x and y.
     */
    public int x;
    public int y;
}
