/*
 * Turns each integer frame of a value animator into button text: a fixed prefix followed by as
 * many dots as the current animated value, written onto the dialog's mask button.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class JumpingDotsListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExperienceGuideDialog dialog;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be built with int values (for example with ValueAnimator.ofInt),
        // because the cast throws ClassCastException on any other value type. A value of 0 leaves
        // only the prefix, and 3 adds three dots.
        int dotCount = (int) animation.getAnimatedValue();
        StringBuilder builder = new StringBuilder("跳转中");
        for (int i = 0; i < dotCount; i++) {
            builder.append(".");
        }
        dialog.maskButton.setText(builder);
    }


    public JumpingDotsListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }
}
