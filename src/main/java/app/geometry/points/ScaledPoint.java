/*
 * Integer x, y and depth point implementing AnimationValue directly, with no superclass fields.
 */
package app.geometry.points;

import app.voice.api.AnimationValue;

public class ScaledPoint implements AnimationValue {
    public int x;
    public int y;
    public int depth;
}
