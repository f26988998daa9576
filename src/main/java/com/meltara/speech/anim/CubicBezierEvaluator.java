/*
 * Interpolates PointF values along a cubic Bezier curve whose two inner control points are fixed
 * at construction, returning a new PointF on each call for use as a ValueAnimator evaluator.
 */
package com.meltara.speech.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class CubicBezierEvaluator implements TypeEvaluator {
    public PointF control1;
    public PointF control2;

    public CubicBezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        PointF point = new PointF();
        // Bernstein weights are (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3; at fraction 0.5 they are
        // 1/8, 3/8, 3/8 and 1/8, and the curve hits start at 0 and end at 1.
        point.x = start.x * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * control1.x * fraction * (1 - fraction) * (1 - fraction) + 3 * control2.x * fraction * fraction * (1 - fraction) + end.x * fraction * fraction * fraction;
        point.y = start.y * (1 - fraction) * (1 - fraction) * (1 - fraction) + 3 * control1.y * fraction * (1 - fraction) * (1 - fraction) + 3 * control2.y * fraction * fraction * (1 - fraction) + end.y * fraction * fraction * fraction;
        return point;
    }
}
