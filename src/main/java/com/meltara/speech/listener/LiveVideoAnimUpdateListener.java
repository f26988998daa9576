/*
 * Per-frame update that moves the live video page between two layouts, driven by the animator's
 * value used as a ratio. Every size, margin, text size, alpha and the container's corner radius
 * are recomputed from that one ratio, so all views move together.
 */
package com.meltara.speech.listener;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;

public class LiveVideoAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceLiveVideoStyle1Activity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values, or this cast throws.
        float ratio = (float) animation.getAnimatedValue();
        SpeechVoiceLiveVideoStyle1Activity.updateViewSize(activity, activity.videoContainer, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateViewSize(activity, activity.ivIcon, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateViewMargin(activity, activity.ivIcon, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateViewMargin(activity, activity.tvTitle, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_6, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateTextSize(activity, activity.tvTitle, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateViewMargin(activity, activity.tvSubTitle, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, ratio);
        SpeechVoiceLiveVideoStyle1Activity.updateTextSize(activity, activity.tvSubTitle, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, ratio);

        // The bottom view fades in while the hint, back button and top view fade out, each pair of
        // alphas summing to one.
        activity.bottomView.setAlpha(ratio);
        activity.tvHint.setAlpha(1 - ratio);
        activity.backButton.setAlpha(1 - ratio);
        activity.topView.setAlpha(1 - ratio);

        // A new drawable is built each frame with a linearly interpolated corner radius: at ratio
        // 0.5 it lies halfway between the 5dp and 10dp dimensions, that is 7.5dp in pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);

        float corner1 = activity.getResources().getDimension(R.dimen.xlx_voice_dp_5);
        float corner2 = activity.getResources().getDimension(R.dimen.xlx_voice_dp_10);
        float radius = corner1 + (corner2 - corner1) * ratio;
        drawable.setCornerRadius(radius);

        activity.videoContainer.setBackground(drawable);
    }

    public LiveVideoAnimUpdateListener(SpeechVoiceLiveVideoStyle1Activity activity) {
        this.activity = activity;
    }
}
