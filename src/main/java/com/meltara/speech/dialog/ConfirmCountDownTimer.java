/*
 * Counts down on the reward dialog's confirm label and shows the whole seconds left on each tick.
 * When time runs out, it restores the plain label and dismisses the dialog.
 */
package com.meltara.speech.dialog;

import android.os.CountDownTimer;

/**
 * @Description: 确认按钮上的倒计时
 */
public class ConfirmCountDownTimer extends CountDownTimer {

    public final LiveVideoRewardDialog dialog;

    public ConfirmCountDownTimer(LiveVideoRewardDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,500 ms left shows 4s.
        dialog.confirmText.setText(String.format("我知道了（%ds）", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.confirmText.setText("我知道了");
        dialog.dismiss();
    }
}
