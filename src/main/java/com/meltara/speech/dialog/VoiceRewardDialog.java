/*
 * Non-cancelable reward dialog with a dimmed, scale-animated window and an endlessly spinning
 * success image. onCreate starts the rotation animator and dismiss cancels and clears it, so the
 * spin stops whenever the dialog is dismissed.
 */
package com.meltara.speech.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class VoiceRewardDialog extends BaseDialog2 {

    public View rewardIcon;
    public View successAnim;
    public TextView rewardName;
    public ImageView titleIcon;

    public ObjectAnimator animator;

    public VoiceRewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setCancelable(false);
        setContentView(R.layout.xlx_voice_dialog_voice_reward);

        rewardIcon = findViewById(R.id.xlx_voice_iv_reward_icon);
        successAnim = findViewById(R.id.xlx_voice_iv_success_anim);
        rewardName = findViewById(R.id.xlx_voice_tv_reward_name);
        titleIcon = findViewById(R.id.xlx_voice_iv_title);

        Window window = getWindow();
        window.setWindowAnimations(R.style.xlx_voice_scale_animation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.8 on the 0 to 1 dim scale darkens the content behind the dialog strongly.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes a second dismiss skip the cancel; a later onCreate builds a
            // fresh animator.
            animator = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One full turn from 0 to 360 degrees every 5000 ms, repeated without end (a repeat count
        // of -1 is ValueAnimator.INFINITE), at constant speed because of the linear interpolator.
        animator = ObjectAnimator.ofFloat(successAnim, "rotation", 0, 360);
        animator.setDuration(5000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

}
