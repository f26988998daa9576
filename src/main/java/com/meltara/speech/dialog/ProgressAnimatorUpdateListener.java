/*
 * On each animation frame, it stores the animated value as the dialog's remaining seconds and
 * redraws the task progress from the experience guide's continue-button data.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

/**
 * @Description: 进度条变化的回调
 */
public class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExperienceGuideDialog dialog;

    public ProgressAnimatorUpdateListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator, because a float animator would throw
        // ClassCastException.
        dialog.surplusSeconds = (int) animation.getAnimatedValue();
        dialog.refreshTaskProgress(dialog.pageInfo.getExperienceGuide().getContinueButton(), dialog.surplusSeconds);
    }

}
