/*
 * Ends a fade-out by forcing the icon fully transparent and, only when notifyFlag is 0, forwarding
 * the end event to the reward view's own animatorListener.
 */
package com.meltara.speech.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class FadeOutEndListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;
    public final ImageView icon;
    public final int notifyFlag;

    public FadeOutEndListener(XlxVoiceRewardView rewardView, ImageView icon, int notifyFlag) {
        this.rewardView = rewardView;
        this.icon = icon;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        icon.setAlpha(0f);
        // Any other flag value just hides the icon, and a null animatorListener is skipped
        // silently.
        if (notifyFlag == 0) {
            if (rewardView.animatorListener != null) {
                rewardView.animatorListener.onAnimationEnd(animation);
            }
        }
    }
}
