/*
 * Updates a dialog's reward text on each animation frame by parsing the animated value through
 * BigDecimal. It shows either the truncated integer part (12.7 becomes 12) or the FormatUtil
 * string of the float value.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;

import com.meltara.speech.download.FormatUtil;

import java.math.BigDecimal;

public class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechDialog target;

    public final boolean integerOnly;

    public ProgressTextUpdater(SpeechDialog target, boolean integerOnly) {
        this.target = target;
        this.integerOnly = integerOnly;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        target.setRewardText(integerOnly
                ? String.valueOf(value.intValue())
                : FormatUtil.formatNumber(value.floatValue()));
    }
}
