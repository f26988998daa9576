/*
 * Shows a non-cancelable install hint built from install tips: a picture, a title, a task line and
 * a confirm button whose label is a format with a seconds placeholder. startCountdown shows the
 * dialog, hides the back button and runs a countdown timer that ticks once per second for the wait
 * time in the tips. The countdown ends in one of three ways: the timer finishes on its own, the
 * user taps confirm, or the dialog is dismissed. Each path cancels the timer, reports its end to
 * onCountdownEnd, and clears the field so the end is handled only once. Only a natural finish
 * passes false.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.InstallTips;

public class StartInstallDialog extends BaseDialog2 {

    public ImageView pictureView;
    public TextView taskView;
    public TextView titleView;

    public InstallCountDownTimer countDownTimer;
    public ImageView backView;
    public TextView confirmView;
    /**
     * Holds the label pattern, with %d for the seconds left. bindData replaces it with the tips'
     * button text followed by the same suffix, so a button text of "Go" becomes "Go（%ds）" and then
     * "Go（5s）" at five seconds.
     */
    public String buttonTextFormat = "去安装（%ds）";
    public InstallTips tips;
    public DialogInterface.OnClickListener confirmListener;

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss(). A manual end is reported as simulated (true), and clearing
        // the field stops a later confirm tap or second dismiss from reporting it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onCountdownEnd(true);
            countDownTimer = null;
        }
    }

    /**
     * Must follow initViews, because it writes into the views that initViews finds.
     */
    public final void bindData() {
        taskView.setText(this.tips.getInstallTip());
        titleView.setText(this.tips.getTitle());
        ImageLoaderUtil.loadImage2(getContext(), this.tips.getInstallTipPic(), this.pictureView);
        this.buttonTextFormat = this.tips.getButton() + "（%ds）";
    }

    public StartInstallDialog(@NonNull Context context, InstallTips tips) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.tips = tips;
        setContentView(R.layout.xlx_voice_dialog_start_install_hint);
        initViews();
        bindData();
    }

    public final void initViews() {
        pictureView = findViewById(R.id.xlx_voice_iv_picture);
        taskView = findViewById(R.id.xlx_voice_tv_task);
        titleView = findViewById(R.id.xz_voice_dialog_title);
        backView = findViewById(R.id.xlx_voice_iv_back);
        // Reports the quit event, then dismisses. Dismissing also ends any countdown that is
        // running, as a simulated finish.
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ReportClient.reportEvent("experience_install_dialog_quit_click");
                dismiss();
            }
        });

        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ReportClient.reportEvent("experience_install_dialog_page_click");
                // 模拟完成
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onCountdownEnd(true);
                    countDownTimer = null;
                }

                if (confirmListener != null) {
                    // Passes the tapped view's id as the "which" argument of the DialogInterface
                    // listener.
                    confirmListener.onClick(StartInstallDialog.this, view.getId());
                }
            }
        });
    }

    public void startCountdown() {
        // Shows the dialog first so its views are attached. Hiding the back button then keeps the
        // user from leaving while the countdown runs.
        show();
        backView.setVisibility(View.INVISIBLE);

        // Multiplying by 1000L keeps the math in long, so a large wait in seconds cannot overflow
        // int. The result must be a subtype of InstallCountDownTimer, since it is stored in that
        // field.
        countDownTimer = new DialogCountdownTimer(this, tips.getWaitSecond() * 1000L, 1000);
        countDownTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page view is reported on every start of the dialog, not only the first.
        ReportClient.reportEvent("experience_install_dialog_page_view");
    }

    @Override
    public void show() {
        // Any error from showing is caught and dropped. The width change after show is skipped in
        // that case too.
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
        }
    }

    /**
     * This is an inner, non-static class, so each timer holds a reference to its dialog.
     * Subclasses decide what happens at the end. onFinish is final, so a natural finish always
     * maps to onCountdownEnd(false), and the manual paths above pass true.
     */
    public abstract class InstallCountDownTimer extends CountDownTimer {

        public InstallCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public final void onFinish() {
            onCountdownEnd(false);
        }

        public abstract void onCountdownEnd(boolean isSimulateFinish);

    }


}
