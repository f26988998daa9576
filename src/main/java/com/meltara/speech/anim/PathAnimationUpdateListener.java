/*
 * Moves an icon along a path. Each frame looks up the point on the PathMeasure at the animated
 * value, stores it in the shared Point, and asks the reward view to reposition the icon at index.
 */
package com.meltara.speech.anim;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class PathAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PathMeasure pathMeasure;
    public final Point point;
    public final int index;
    public final XlxVoiceRewardView rewardView;
    public final ImageView icon;

    public PathAnimationUpdateListener(XlxVoiceRewardView rewardView, PathMeasure pathMeasure, Point point, int index, ImageView icon) {
        this.rewardView = rewardView;
        this.pathMeasure = pathMeasure;
        this.point = point;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is passed to getPosTan as a distance along the path.
        float fraction = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        pathMeasure.getPosTan(fraction, pos, tan);
        point.set((int) pos[0], (int) pos[1]);
        rewardView.updateIconPosition(index);
        if (animation.getAnimatedFraction() > 0.8){
            //开始淡出
            float v = (0.8f - (float) animation.getAnimatedFraction()) * 5;

            icon.setAlpha((1 + v / 2));
        }
    }
}
