/*
 * Shows a non-cancelable completion dialog for a multiple-reward ad, with the ad's icon, name and
 * third tip text, and a confirm button whose label counts down. The constructor sets the layout,
 * finds the views, fills them from the result and wires the confirm click, in that order, because
 * each step needs the one before it. A success image spins endlessly while the dialog is attached
 * to a window. Opening the dialog reports a page-view event.
 */
package com.meltara.speech.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCircleBorderImageView;

public class MultipleRewardCompleteDialog extends BaseCountdownDialog {

    public Context context;
    public MultipleRewardAdResult result;

    public ImageView successAnimView;
    public TextView confirmView;
    public XlxVoiceCircleBorderImageView adIconView;
    public TextView adNameView;
    public TextView introduceView;
    public TextView rewardView;

    private ObjectAnimator successAnimator;


    /**
     * Must run after initViews, since it writes into the views that initViews looks up. Otherwise
     * the fields are still null.
     */
    public final void loadAdInfo() {
        ImageLoaderUtil.loadImage2(context, result.getIconUrl(), adIconView);
        adNameView.setText(result.adName);
        introduceView.setText(result.getTipsThree());
    }

    public MultipleRewardCompleteDialog(@NonNull Context context, MultipleRewardAdResult result) {
        super(context, R.style.xlx_voice_dialog);
        this.context = context;
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_reserved_complete);
        this.result = result;
        initViews();
        loadAdInfo();

        // The debounced listener guards against a fast double tap. Without it, dismissAndExit
        // could run twice.
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MultipleRewardCompleteDialog.this.dismissAndExit();
            }
        });
    }

    public final void initViews() {
        setCancelable(false);
        successAnimView = findViewById(R.id.xlx_voice_iv_success_anim);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_voice_ad_name);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);

        // The image turns a full 360 degrees every 5 seconds, at a steady speed and with no end.
        // The animator is started here and kept so that the window callbacks below can stop it and
        // start it again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(successAnimView, "rotation", 0f, 360f);
        animator.setDuration(5000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        successAnimator = animator;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin only after a detach has cancelled it. On the first attach it is
        // already running from initViews, so it is not started twice.
        if (successAnimator != null && !successAnimator.isStarted()) {
            successAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from keeping the view and the dialog
        // alive after the window goes away.
        if (successAnimator != null) {
            successAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onTick2(long s) {
        // Rounds milliseconds to the nearest whole second for the label, so 4600 shows as 5 and
        // 4400 as 4.
        confirmView.setText(result.getBtnText() + "(" + Math.round(s / 1000f) + ")");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportClient.reportEvent("preservecomplete_page_view");
    }

    @Override
    public void show() {
        // Any error from showing is caught and dropped, for example when the host window is
        // already gone. In that case the width change is skipped as well.
        try {
            super.show();
            // Widens the window to match its parent only after super.show(), once the window's
            // attributes are in place.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
        }
    }
}
