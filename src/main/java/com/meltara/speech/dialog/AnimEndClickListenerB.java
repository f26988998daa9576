/*
 * When the animator this listens to finishes, it reports a confirm click by calling the dialog's
 * confirmListener with the dialog and the confirm button's id. It does nothing if no listener is
 * set.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * @Description: 动画结束的回调
 */
public class AnimEndClickListenerB extends AnimatorListenerAdapter {

    public final ExperienceGuideDialog dialog;

    public AnimEndClickListenerB(ExperienceGuideDialog dialog) {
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
