/*
 * Draws a ring-shaped progress indicator: a full background circle and a foreground arc whose
 * sweep is progress divided by maxProgress. Stroke widths, colors and an optional vertical
 * gradient come from styled attributes or setters. onMeasure fits square bounds inside the
 * padding, and onDraw paints both arcs. Progress can be set directly, animated with a
 * ValueAnimator, or driven by a CountDownUtil countdown. The countdown fills the ring over a given
 * time, repeats for a number of rounds, and reports start, each round and completion to a
 * ProgressListener.
 */
package com.game.cytk.widegt;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.game.cytk.R;
import com.game.app.utils.CountDownUtil;

import kotlin.Unit;

public class CircularProgressView extends View {
    private Paint backPaint;
    private Paint progPaint;
    private RectF bounds;
    /**
     * Current value in units of maxProgress; onDraw turns it into degrees, and the animator and
     * the countdown ticks overwrite it.
     */
    private int progress;
    private int[] gradientColors;
    private ValueAnimator animator;
    /**
     * Denominator for the sweep angle; startCountdown resets it to 150 and the countdown tick
     * interval is derived from it.
     */
    private int maxProgress = 100;
    /**
     * Countdown round counter, starting at 1 and compared with the requested number of rounds in
     * runStep.
     */
    private int step = 1;

    private CountDownUtil countDown = new CountDownUtil();
    private long countTotalMills;
    private int countStepTotal;
    private ProgressListener countCallback;

    /**
     * 设置背景圆环颜色
     *
     * @param backColor 颜色
     */
    public void setBackColor(@ColorRes int backColor) {
        backPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    /**
     * 设置圆圈的宽度
     *
     * @param backWidth 线宽
     */
    public void setBackWidth(int backWidth) {
        backPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param maxProgress 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Only stored, with no invalidate, so the new scale shows on the next redraw.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置进度颜色
     *
     * @param progColor 进度条颜色
     */
    public void setProgColor(@ColorRes int progColor) {
        progPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        // gradientColors is cleared, so the next onMeasure keeps the solid color.
        gradientColors = null;
        progPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置进度条颜色，渐变效果
     *
     * @param gradientColorSel 多个颜色组成，至少两个
     */
    public void setProgColor(@ColorRes int[] gradientColorSel) {
        // An array with fewer than two colors is ignored and the current paint is kept, since a
        // LinearGradient needs at least two colors.
        if (gradientColorSel == null || gradientColorSel.length < 2) return;
        gradientColors = new int[gradientColorSel.length];
        for (int n = 0; n < gradientColorSel.length; n++) {
            gradientColors[n] = ContextCompat.getColor(getContext(), gradientColorSel[n]);
        }
        // The gradient runs vertically from y 0 to the measured width; before the first measure
        // that width is 0, and onMeasure rebuilds the shader from gradientColors with the real
        // width.
        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置进度条渐变颜色
     *
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     */
    public void setGradientColors(@ColorRes int startColor, @ColorRes int endColor) {
        gradientColors = new int[]{ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)};
        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置进度条宽度
     *
     * @param progWidth 进度条宽度
     */
    public void setProgWidth(int progWidth) {
        progPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度并产生动画
     *
     * @param progress 进度
     * @param duration 动画时间
     */
    public void setProgressAnimated(int progress, long duration) {
        animateProgress(progress, duration, null);
    }

    /**
     * 获取进度
     *
     * @return 进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Default constructor
     *
     * @param context context
     */
    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // Attributes are read by index in the styleable array; stroke widths default to 5 and 10
        // pixels, and colors default to light grey and blue.
        backPaint.setStrokeWidth(typedArray.getDimension(0, 5));
        backPaint.setColor(typedArray.getColor(1, Color.LTGRAY));

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(typedArray.getDimension(6, 10));
        progPaint.setColor(typedArray.getColor(2, Color.BLUE));

        final int gradientStart = typedArray.getColor(5, -1);
        final int gradientEnd = typedArray.getColor(3, -1);
        // The gradient is used only when both color attributes are present; otherwise
        // gradientColors stays null and the solid progress color applies.
        if (gradientStart == -1 || gradientEnd == -1) {
            this.gradientColors = null;
        } else {
            this.gradientColors = new int[]{gradientStart, gradientEnd};
        }

        this.progress = typedArray.getInteger(4, 0);
        // The array is recycled once its values have been copied into the paints and fields, since
        // it must not be read afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        //Calculate the circle size
        final int arcSize = (int) (Math.min(width, height) - ((backPaint.getStrokeWidth() > progPaint.getStrokeWidth()) ? backPaint.getStrokeWidth() : progPaint.getStrokeWidth()));
        //Given circle size, get the bounds of the circle
        final int xAxis = getPaddingLeft() + (width - arcSize) / 2;
        final int yAxis = getPaddingTop() + (height - arcSize) / 2;
        bounds = new RectF(xAxis, yAxis, xAxis + arcSize,
                yAxis + arcSize);

        //makes the gradient loops more than one time.
        if (gradientColors != null && gradientColors.length > 1) {
            // Rebuilt on every measure so the gradient spans the current measured width.
            progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                    gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is a full 360 degree circle drawn under the progress arc.
        canvas.drawArc(bounds, 0, 360, false, backPaint);
        // The arc starts at 275 degrees, measured clockwise from the 3 o'clock direction, and the
        // sweep uses integer math: progress 50 of 100 gives 180 degrees, while progress 1 of 150
        // gives 2.
        canvas.drawArc(bounds, 275, 360 * progress / maxProgress, false, progPaint);
    }

    /**
     * Provides an animated progress
     *
     * @param progress animated progress
     * @param duration animationDuration
     */
    public void animateProgress(int progress, long duration, Animator.AnimatorListener listener) {
        // Progress is reset to 1 first, so every animation starts from 1 whatever the current
        // value is; the zero-duration path then overwrites it with the target.
        this.progress = 1;
        if (duration <= 0) {
            setProgress(progress);
        } else {
            // A running animator is cancelled before a new one is made, so two animators never
            // both write progress.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                animator = null;
            }
            // Animates integers from 1 to the target; each frame goes through applyAnimatedValue,
            // which stores the value and redraws.
            animator = ValueAnimator.ofInt(this.progress, progress);
            animator.addUpdateListener(animation -> {
                applyAnimatedValue(animation);
            });
            animator.setDuration(duration);

            if (listener != null) {
                // The listener is attached only to this animator, so later calls do not keep it.
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    /**
     * 取消动画（跳到结束）
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    private void applyAnimatedValue(ValueAnimator valueAnimator) {
        // ofInt produces Integer values, so the cast unboxes the current frame value.
        progress = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    /**
     * 开始倒计时
     *
     * @param totalMills 总时长
     */
    public void startCountdown(long totalMills, int countStep, ProgressListener callback) {
        step = 1;
        // Fixes the scale at 150 so the tick interval is one 150th of the total, for example 20 ms
        // for 3000 ms; a non-positive total starts nothing but still resets step and maxProgress.
        maxProgress = 150;
        if (totalMills > 0) beginCountdown(totalMills, countStep, callback);
    }

    /**
     * 重启计时器
     */
    public void restartTimer() {
        if (countDown != null)
            countDown.resumeCountDown(0);
    }

    /**
     * 释放计数器
     */
    public void releaseCountDown() {
        if (countDown != null) countDown.onDestroy();
    }

    public void pauseTimer() {
        if (countDown != null) countDown.pauseCountDown();
    }

    private Unit computeProgress(long totalMills, Long leftMills) {
        // Elapsed fraction times maxProgress, computed in double and then truncated: a total of
        // 3000 with 1500 left gives 0.5 * 150 = 75.
        progress = (int) ((totalMills - leftMills) * 1.0 / totalMills * maxProgress);
        invalidate();
        return null;
    }

    private void beginCountdown(long totalMills, int countStep, ProgressListener callback) {
        // Resets the ring and cancels any countdown still running before the new one starts.
        progress = 0;
        countDown.cancelCountDown();
        // Callbacks are attached only once. They read the totalMills, countStep and
        // callback stored by the latest call.
        countTotalMills = totalMills;
        countStepTotal = countStep;
        countCallback = callback;
        if (!countDown.hadSetCallback()) {
            countDown
                    .onTick(l -> computeProgress(countTotalMills, l))
                    .onFinish(() -> runStep(countStepTotal, countCallback, countTotalMills));
        }
        // The interval passed is totalMills divided by maxProgress, so each interval matches one
        // unit of progress.
        countDown.startCountDown(totalMills, totalMills / maxProgress);
        // onStart is reported only after the countdown has been started.
        if (callback != null) callback.onStart();
    }

    private Unit runStep(int countStep, ProgressListener callback, long totalMills) {
        // Snaps the ring to full when a round ends, whatever the last tick set.
        this.progress = maxProgress;
        invalidate();
        // With countStep 3, step goes from 1 to 2 and then from 2 to 3, calling onStep each time,
        // and the third finish calls onComplete; a countStep of 1 or less completes after the
        // first round.
        if (step < countStep) {
            step++;
            if (callback != null) callback.onStep();
            countDown.cancelCountDown();
            // The next round restarts after a 500 ms pause with the same total and interval;
            // progress stays full until computeProgress runs on a tick.
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDown.startCountDown(totalMills, totalMills / maxProgress);
                }
            }, 500);
        } else {
            if (callback != null) callback.onComplete();
            countDown.onDestroy();
        }
        return null;
    }

    /**
     * Receives countdown events: onStart when a countdown begins, onStep between rounds and
     * onComplete after the last round.
     */
    public interface ProgressListener {
        void onStep();

        void onComplete();

        void onStart();
    }
}
