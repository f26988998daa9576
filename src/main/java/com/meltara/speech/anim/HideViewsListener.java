/*
 * Hides the goods name and description views of a VideoMallView when the animation it is attached
 * to ends.
 */
package com.meltara.speech.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewsListener extends AnimatorListenerAdapter {

    public final VideoMallView mallView;

    public HideViewsListener(VideoMallView mallView) {
        this.mallView = mallView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE also drops their layout space, unlike INVISIBLE.
        mallView.goodsName.setVisibility(View.GONE);
        mallView.goodsDesc.setVisibility(View.GONE);
    }
}
