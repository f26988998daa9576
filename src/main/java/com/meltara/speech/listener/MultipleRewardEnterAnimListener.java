/*
 * Shows the enter button of the single enter multiple reward screen once an animation ends. It
 * uses the same showEnterButton(activity, true) call that MissionEnterInfoCallback makes on a
 * failed request.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class MultipleRewardEnterAnimListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public MultipleRewardEnterAnimListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This also runs after a cancel, since onAnimationEnd follows onAnimationCancel.
        SpeechVoiceMultipleRewardSingleEnterActivity.showEnterButton(activity, true);
    }
}
