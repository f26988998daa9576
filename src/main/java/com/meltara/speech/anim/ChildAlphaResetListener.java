/*
 * Resets the opacity of the reward view's children when an animation this listener is attached to
 * starts, so each run begins with fully opaque children.
 */
package com.meltara.speech.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class ChildAlphaResetListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView view;

    public ChildAlphaResetListener(XlxVoiceRewardView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Only direct children are touched; nested descendants keep whatever alpha they already
        // had.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            child.setAlpha(1f);
        }
    }
}
