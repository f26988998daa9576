package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.anim.ChildAlphaResetListener;
import com.meltara.speech.anim.FadeOutEndListener;
import com.meltara.speech.anim.PathAnimationUpdateListener;
import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay that flies a few reward coins from one view (the reward dialog) to another (the
 * page's reward text). animatorListener hears the end of the last coin's flight.
 */
public class XlxVoiceRewardView extends FrameLayout {

    private static final int COIN_COUNT = 5;

    public Animator.AnimatorListener animatorListener;
    public Animator rewardAnimator;
    public final List<Point> points = new ArrayList<>();

    public XlxVoiceRewardView(Context context) {
        this(context, null);
    }

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_20);
        for (int i = 0; i < COIN_COUNT; i++) {
            ImageView coin = new ImageView(context);
            coin.setImageResource(R.drawable.xlx_voice_reward_coin);
            coin.setAlpha(0f);
            addView(coin, new LayoutParams(size, size));
            points.add(new Point());
        }
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /** Flies the coins from the centre of from to the centre of to. */
    public void playRewardAnimation(View from, View to) {
        if (rewardAnimator != null && rewardAnimator.isRunning()) {
            rewardAnimator.cancel();
        }
        int[] self = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        getLocationInWindow(self);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        float startX = start[0] - self[0] + from.getWidth() / 2f;
        float startY = start[1] - self[1] + from.getHeight() / 2f;
        float endX = end[0] - self[0] + to.getWidth() / 2f;
        float endY = end[1] - self[1] + to.getHeight() / 2f;

        List<Animator> flights = new ArrayList<>();
        for (int i = 0; i < COIN_COUNT; i++) {
            ImageView coin = (ImageView) getChildAt(i);
            Path path = new Path();
            path.moveTo(startX, startY);
            // each coin bends a little differently on its way
            float bend = (i - COIN_COUNT / 2) * getResources().getDimension(R.dimen.xlx_voice_dp_20);
            path.quadTo((startX + endX) / 2 + bend, Math.min(startY, endY) - Math.abs(bend), endX, endY);
            PathMeasure pathMeasure = new PathMeasure(path, false);
            ValueAnimator flight = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            flight.setDuration(800);
            flight.setStartDelay(i * 80L);
            flight.addUpdateListener(new PathAnimationUpdateListener(this, pathMeasure, points.get(i), i, coin));
            // only the last coin to land (flag 0) tells animatorListener
            flight.addListener(new FadeOutEndListener(this, coin, COIN_COUNT - 1 - i));
            flights.add(flight);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(flights);
        set.addListener(new ChildAlphaResetListener(this));
        rewardAnimator = set;
        set.start();
    }

    /** Moves coin index to its point on the path. */
    public void updateIconPosition(int index) {
        View coin = getChildAt(index);
        Point point = points.get(index);
        coin.setTranslationX(point.x - coin.getWidth() / 2f);
        coin.setTranslationY(point.y - coin.getHeight() / 2f);
    }
}
