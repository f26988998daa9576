/*
 * Listener for the second mark's scale step in the check-animation loop. At its start it makes
 * otherMarkView visible and opaque. At its end it fades that mark from full to zero opacity over
 * 500 ms after a 300 ms delay, then hands off to FadeOutEndListener.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeInStartListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public FadeInStartListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        adapter.otherMarkView.setAlpha(1.0f);
        adapter.otherMarkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (adapter.otherMarkView != null) {
            // 渐隐动画
            AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setStartOffset(300);  // 延迟 300 毫秒开始
            fadeInAnimation.setAnimationListener(new FadeOutEndListener(adapter));
            adapter.otherMarkView.startAnimation(fadeInAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
