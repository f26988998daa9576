/*
 * Ends one cycle of the check-animation loop after the second mark fades, starting the next round
 * on the first mark.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.Animation;

public class FadeOutEndListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public FadeOutEndListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.playCheckAnimation();
        // The alpha animation does not persist after it ends, so the mark is set INVISIBLE to keep
        // it from showing again at full opacity.
        adapter.otherMarkView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
