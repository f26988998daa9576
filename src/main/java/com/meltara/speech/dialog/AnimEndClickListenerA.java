/*
 * When the animator this listens to ends, it passes the dialog and the confirm button's id to the
 * dialog's confirmListener, so the confirm callback fires after the animation. Without a listener,
 * nothing happens.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * @Description: 动画结束的回调
 */
public class AnimEndClickListenerA extends AnimatorListenerAdapter {

    public final ExperienceGuideDialog dialog;

    public AnimEndClickListenerA(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(dialog, dialog.confirmButton.getId());
        }
    }

}
