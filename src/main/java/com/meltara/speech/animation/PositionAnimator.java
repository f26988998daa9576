/*
 * Builds a two-step integer animation around a center and radius and reports each step to an
 * IndicatorPointListener. animateTo stores the geometry, takes start and end values from
 * computeBounds and chains two ValueAnimators in one AnimatorSet, each getting half the duration.
 * It does not start the set; seek drives playback by giving a play time to the children in order.
 * Both children write into the shared tempBounds point, and the listener receives that same
 * instance on every update.
 */
package com.meltara.speech.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.geometry.points.PointRecord;
import app.voice.session.ValueController;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.IndicatorPointListener;

/**
 * 位置动画, 依次播放两段动画
 */
public class PositionAnimator extends BaseAnimation<AnimatorSet> {

    public int centerX;
    public int centerY;
    public int radius;
    public boolean reversed;

    public PointRecord tempBounds = new PointRecord();

    public PositionAnimator(@NonNull ValueController.UpdateListener callback) {
        super(callback);
    }

    public PositionAnimator setDuration(long duration) {
        this.duration = duration;
        Animator animator = animatorSet;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(duration);
        }
        return this;
    }

    /**
     * 开启动画至指定位置
     * @param centerX 中心点x
     * @param centerY 中心点y
     * @param radius 半径
     * @param reversed 是否反向播放
     * @return this
     */
    public PositionAnimator animateTo(int centerX, int centerY, int radius, boolean reversed) {
        // Skips rebuilding when nothing changed. The fields start at 0 and false, so animateTo(0,
        // 0, 0, false) on a new instance returns without creating an animator set.
        if (!differsFrom(centerX, centerY, radius, reversed)) {
            return this;
        }

        // A fresh set replaces the previous one on every change, so seek only drives the newest
        // pair of animators.
        animatorSet = createAnimatorSet();

        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.reversed = reversed;

        tempBounds.x = centerX - radius;
        tempBounds.y = centerX + radius;

        // computeBounds reads the fields, so it must run after they are assigned above.
        Bounds bounds = computeBounds(reversed);

        // 分段动画
        long midDuration = duration / 2L;
        // Each half gets duration / 2 by integer division, so a duration of 301 gives two 150 ms
        // halves totalling 300.
        ValueAnimator expanderProgress = createUpdateAnimator(bounds.left, bounds.top, midDuration, false, tempBounds);
        ValueAnimator translatorProgress = createUpdateAnimator(bounds.right, bounds.bottom, midDuration, true, tempBounds);
        animatorSet.playSequentially(expanderProgress, translatorProgress);
        return this;
    }

    /**
     * @return 返回展开, 收缩位置坐标
     * @param reversed 是否反向
     */
    @NonNull
    public Bounds computeBounds(boolean reversed) {
        // Example: centerX 100, centerY 50, radius 10, not reversed gives 90, 40, 110, 60, so the
        // first child runs 90 to 40 and the second 110 to 60; reversed gives 110, 60, 90, 40.
        int expanderLeft = reversed ? centerX + radius : centerX - radius;
        int expanderTop = reversed ? centerY + radius : centerY - radius;

        int translatorLeft = reversed ? centerX - radius : centerX + radius;
        int translatorTop = reversed ? centerY - radius : centerY + radius;
        return new Bounds(expanderLeft, expanderTop, translatorLeft, translatorTop);
    }

    /**
     * @return 是否和指定参数不一致
     */
    public boolean differsFrom(int centerX, int centerY, int radius, boolean reversed) {
        // Returns at the first mismatch; a change in reversed alone still counts.
        if (this.centerX != centerX) {
            return true;
        }
        if (this.centerY != centerY) {
            return true;
        }
        if (this.radius != radius) {
            return true;
        }
        return this.reversed != reversed;
    }

    @NonNull
    @Override
    public AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    @Override
    public PositionAnimator seek(float fraction) {
        if (animatorSet == null) {
            return this;
        }
        // Scales the stored total duration into a play time, e.g. 0.75 of 400 is 300; the fraction
        // is not clamped here.
        fractionTo((long) (fraction * duration));
        return this;
    }

    /**
     * Gives each child at most its own duration and carries the rest to the next, so 300 across
     * two 200 ms children sets 200 and 100. The parameter shadows the duration field.
     */
    private void fractionTo(long duration) {
        for (Animator animator : animatorSet.getChildAnimations()) {
            // Every child comes from createUpdateAnimator, so the cast holds.
            ValueAnimator valueAnimator = (ValueAnimator) animator;
            long childDuration = valueAnimator.getDuration();
            long progressPlayTime = Math.min(duration, childDuration);
            valueAnimator.setCurrentPlayTime(progressPlayTime);
            duration -= progressPlayTime;
        }
    }

    public ValueAnimator createUpdateAnimator(int current, int end, long duration, boolean max, PointRecord point) {
        ValueAnimator animator = ValueAnimator.ofInt(current, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // reversed is read from the field at each update. Not reversed, the max=false
                // child writes x and the max=true child writes y; reversed swaps them.
                if (reversed ? max : !max) {
                    point.x = value;
                } else {
                    point.y = value;
                }

                // The listener must implement IndicatorPointListener, or this cast throws
                // ClassCastException; it receives the shared point, not a copy.
                if (listener != null) {
                    ((IndicatorPointListener) listener).onPointUpdated(point);
                }
            }
        });
        return animator;
    }

    public class Bounds {

        public final int left;

        public final int top;

        public final int right;

        public final int bottom;

        public Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
