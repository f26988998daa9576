/*
 * View animation that turns a view around the Y axis with a Camera. It interpolates the angle from
 * fromDegrees to toDegrees and pushes the view along z by a depth that fades in or out depending
 * on reverse. The resulting matrix has its perspective term scaled by screen density and is
 * pivoted around (centerX, centerY).
 */
package com.meltara.speech.anim;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final boolean reverse;
    public Camera camera;
    public float density = 1.0f;

    public Rotate3DAnimation(Context context, float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;

        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera exists only after initialize, which the animation framework calls before
        // applyTransformation.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is linear in interpolated time: going from -90 to 0, time 0.5 gives -45
        // degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse, z moves from 0 up to depth; otherwise it moves from depth down to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] mValues = new float[]{0,0,0,0,0,0,0,0,0};
        matrix.getValues(mValues);          //获取数值
        // Index 6 is the matrix's x perspective term, which rotateY sets; dividing it by density
        // weakens that perspective on denser screens.
        mValues[6] = mValues[6] / density;  //数值修正
        matrix.setValues(mValues);          //重新赋值

        // 以 (centerX, centerY) 为中心进行变换
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
