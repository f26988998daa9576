/*
 * Interpolates PointF values along a quadratic Bezier curve with one fixed control point,
 * returning a new PointF on each call for a ValueAnimator.
 */
package com.meltara.speech.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class QuadraticBezierEvaluator implements TypeEvaluator {

    public PointF control;

    public QuadraticBezierEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        PointF point = new PointF();
        // Weights are (1-t)^2, 2t(1-t) and t^2; at fraction 0.5 they are 1/4, 1/2 and 1/4, so that
        // point lies halfway between the chord's midpoint and the control point.
        point.x = (1 - fraction) * (1 - fraction) * start.x
                + 2 * (1 - fraction) * fraction * control.x
                + fraction * fraction * end.x;
        point.y = (1 - fraction) * (1 - fraction) * start.y
                + 2 * (1 - fraction) * fraction * control.y
                + fraction * fraction * end.y;
        return point;
    }



}
