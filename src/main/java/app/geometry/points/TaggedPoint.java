/*
 * Extends PointBase's x and y with public scale, label, weight and depth integers.
 */
package app.geometry.points;

public class TaggedPoint extends PointBase {
    public int scale;
    public int label;
    public int weight;
    public int depth;
}
