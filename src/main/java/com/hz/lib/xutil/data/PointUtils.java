/*
 * Planar geometry helpers on Android PointF: midpoint, linear interpolation, Euclidean distance,
 * and a pair of points offset across a line of given slope.
 */
package com.hz.lib.xutil.data;

import android.graphics.PointF;

public final class PointUtils {

    private PointUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static PointF midPoint(PointF p1, PointF p2) {
        return new PointF((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f);
    }

    /**
     * A fraction of 0 gives beginPoint and 1 gives endPoint; values outside 0–1 extrapolate along
     * the same line.
     */
    public static PointF interpolate(PointF beginPoint, PointF endPoint, float fraction) {
        float x = interpolateValue(fraction, beginPoint.x, endPoint.x);
        float y = interpolateValue(fraction, beginPoint.y, endPoint.y);
        return new PointF(x, y);
    }

    public static float interpolateValue(float x, Number startValue, Number endValue) {
        return startValue.floatValue() + ((endValue.floatValue() - startValue.floatValue()) * x);
    }

    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt((Math.pow(p1.y - p2.y, 2.0D)) + Math.pow(p1.x - p2.x, 2.0D));
    }

    /**
     * k is a line's slope. The offset (sin, cos) of atan(k), times distance, is perpendicular to
     * the line direction (cos, sin), so one point lies on each side. With k = 0 both keep x and
     * take y ± distance; a null k, meaning a vertical line, shifts x by ± distance instead.
     */
    public static PointF[] perpendicularOffsetPoints(PointF beginPoint, float distance, Double k) {
        float tempX = 0;
        float tempY = 0;
        if (k != null) {
            double angler = (float) Math.atan(k);
            double sinValue = Math.sin(angler);
            double cosValue = Math.cos(angler);
            tempX = (float) (sinValue * distance);
            tempY = (float) (cosValue * distance);
        } else {
            tempX = distance;
        }
        PointF[] toPoints = {new PointF(beginPoint.x + tempX, beginPoint.y - tempY),
                new PointF(beginPoint.x - tempX, beginPoint.y + tempY)};
        return toPoints;
    }
}
