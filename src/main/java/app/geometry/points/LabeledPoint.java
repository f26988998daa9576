/*
 * Adds a public depth field to the x and y inherited from PointRecord.
 */
package app.geometry.points;

public class LabeledPoint extends PointRecord {
    public int depth;
}
