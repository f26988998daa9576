package app.geometry.points;

/** Equivale a PointBase e completa com label + depth. */
public class ExtendedPoint extends PointBase {
    /**
     * label is an int, not text; like depth it starts at 0.
     */
    public int label;
    public int depth;
}
