/*
 * Adds a one-shot, per-second countdown to a dialog. By default, when time runs out the dialog
 * dismisses itself and calls finishAll on the shared ActivityStack. startCountdown creates the
 * timer, and subclasses receive each tick through onTick2. dismiss cancels and clears the timer,
 * so closing early keeps the countdown from reaching its exit step.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.meltara.speech.download.ActivityStack;

public abstract class BaseCountdownDialog extends BaseDialog2 {

    /**
     * Non-null only while a countdown is running; startCountdown uses it as the guard against
     * starting a second timer.
     */
    public CountDownTimer countDownTimer;

    public BaseCountdownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void onCountdownStart() {
    }

    /**
     * 关闭弹窗并销毁所有activity
     */
    public void dismissAndExit() {
        dismiss();
        ActivityStack.Holder.INSTANCE.finishAll();
    }

    public void onCountdownFinish() {
        dismissAndExit();
    }

    public abstract void onTick2(long millisUntilFinished);

    @Override
    public void dismiss() {
        super.dismiss();

        // 关闭弹窗时取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 按秒开始倒计时，已在倒计时中则忽略
     */
    public void startCountdown(int countdownSecond) {
        // Zero or negative seconds start nothing, and a call made during a running countdown is
        // ignored. For example, 5 gives a 5000 ms timer that ticks every 1000 ms.
        if (countdownSecond > 0 && countDownTimer == null) {
            onCountdownStart();

            countDownTimer = new CountDownTimer(countdownSecond * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    onTick2(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onCountdownFinish();
                    // Reset after the finish callback so a later startCountdown can run again,
                    // even when an override of onCountdownFinish does not dismiss.
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }
    }

}
