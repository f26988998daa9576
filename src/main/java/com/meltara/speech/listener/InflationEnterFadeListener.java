/*
 * Once the attached animation on the inflation entry screen ends, this fades the reward and bottom
 * layouts to full opacity, over 300 milliseconds each, with both fades starting together.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

public class InflationEnterFadeListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterFadeListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // alpha(1) animates from the layout's current alpha, so a layout already at 1 shows no
        // visible change.
        activity.rewardLayout.animate().alpha(1).setDuration(300).start();
        activity.bottomLayout.animate().alpha(1).setDuration(300).start();
    }
}
