/*
 * Countdown timer for the guide activity that shows the remaining whole seconds on each tick and,
 * when time runs out, sets result code 274 and closes the activity.
 */
package com.meltara.speech.listener;

import android.os.CountDownTimer;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideCountDownTimer extends CountDownTimer {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCountDownTimer(SpeechVoiceMultipleRewardExperienceGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding one after integer division rounds the display up, e.g. 2500 ms left shows 3 and
        // 400 ms left shows 1, so it never shows 0.
        this.activity.showCountDown((int) (millisUntilFinished / 1000) + 1);
    }

    @Override
    public void onFinish() {
        this.activity.setResult(274);
        this.activity.finish();
    }

}
