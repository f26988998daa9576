/*
 * Delayed task that shows the introduce page's gesture hint. It clears the activity's pending hint
 * reference, makes the hint view visible and stores a gesture animation toward gestureTarget on
 * the activity.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

public class ShowGestureHintRunnable implements Runnable {

    public final SpeechVoiceIntroduceWebViewActivity introduceActivity;

    public ShowGestureHintRunnable(SpeechVoiceIntroduceWebViewActivity activity) {
        introduceActivity = activity;
    }

    @Override
    public void run() {
        // Cleared first, so the activity no longer holds this task as pending once it has run.
        introduceActivity.hintRunnable = null;
        introduceActivity.gestureHintView.setVisibility(View.VISIBLE);
        introduceActivity.gestureAnimator = AnimationCreator.createGestureAnimation(
                introduceActivity.gestureHintView,
                introduceActivity.gestureTarget, 0f);
    }
}
