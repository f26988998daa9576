/*
 * Runs the install dialog's confirm-button countdown. Each tick rewrites the button label from the
 * dialog's format string. When the countdown ends, it clears the dialog's timer reference, shows
 * the back view and resets the label; unless cancelled, it also fires the confirm listener with
 * the confirm view's id, as a click would.
 */
package com.meltara.speech.dialog;

import android.view.View;

    public class DialogCountdownTimer extends StartInstallDialog.InstallCountDownTimer {

        public final StartInstallDialog startInstallDialog;
        public DialogCountdownTimer(StartInstallDialog startInstallDialog, long millisInFuture, long countDownInterval) {
            // Java's qualified superclass call ties the inner InstallCountDownTimer to this dialog
            // instance; it must be the first statement.
            startInstallDialog.super(millisInFuture, countDownInterval);
            this.startInstallDialog = startInstallDialog;
        }


        @Override
        public void onCountdownEnd(boolean cancel) {
            startInstallDialog.countDownTimer = null;
            startInstallDialog.backView.setVisibility(View.VISIBLE);
            startInstallDialog.confirmView.setText("去安装");
            if (!cancel){
                if (startInstallDialog.confirmListener != null){
                    startInstallDialog.confirmListener.onClick(startInstallDialog, startInstallDialog.confirmView.getId());
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one counts down to 1 rather than 0. For example, 2500 ms left
            // shows 3 and 400 ms shows 1.
            startInstallDialog.confirmView.setText(String.format(startInstallDialog.buttonTextFormat, millisUntilFinished / 1000 + 1));

        }
    }
