/*
 * Once the animation this listener is attached to ends, it fades the activity's title and subtitle
 * views in together, with both running at the same time.
 */
package com.meltara.speech.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class FadeInAnimatorListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public FadeInAnimatorListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both fades start in the same callback and last 300 ms each, so the two views reach full
        // opacity together, whatever alpha they had before.
        activity.titleView.animate().alpha(1f).setDuration(300).start();
        activity.subtitleView.animate().alpha(1f).setDuration(300).start();
    }
}
