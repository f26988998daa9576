/*
 * Listener for the first mark's fade in the check-animation loop. When the fade ends it hides
 * firstMarkView. If a later row's mark exists, it then plays the same shrink-and-return scale on
 * otherMarkView with FadeInStartListener attached.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleEndListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public ScaleEndListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the faded mark from reappearing, since the alpha animation does not
        // persist once it ends.
        adapter.firstMarkView.setVisibility(View.INVISIBLE);
        // With only the first row bound, otherMarkView stays null and the loop stops here after
        // one round.
        if (adapter.otherMarkView != null) {
            // 缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f, 0.8f,  // X
                    1.0f, 0.8f,  // Y
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new FadeInStartListener(adapter));
            // 每一个item的勾选动画效果
            adapter.otherMarkView.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
