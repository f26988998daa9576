/*
 * Drives the repeated-reward screen: a two-step animated reminder overlay, a countdown until the
 * reward expires, and an expiry dialog. showExpandReminder inflates an overlay into the activity's
 * content view and plays two copies of one scale-and-fade animation in sequence, each with its own
 * text and optional audio. It removes the overlay and runs the callback at the end. startCountDown
 * shows the remaining time once per second. When it runs out, it reports expiry and calls
 * showExpiredDialog, whose confirm button finishes every activity in ActivityStack.
 */
package com.meltara.speech.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.WebRewardQuitDialog;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.HashMap;

// 多次激励控制类
public class MultipleRewardController {

    public BaseActivity2 activity;
    public String logId;
    public String tagId;
    /**
     * Holds the only running timer; it is null when none is active, so cancelCountDown and a new
     * start can tell whether one exists.
     */
    public CountDownTimer countDownTimer;
    public IncreaseRewardConfig rewardConfig;

    public MultipleRewardController(BaseActivity2 activity, String logId, String tagId, IncreaseRewardConfig rewardConfig) {
        this.activity = activity;
        this.logId = logId;
        this.tagId = tagId;
        this.rewardConfig = rewardConfig;
    }

    /**
     * The whole sequence takes position plus 2000 ms for the first step, 200 ms of delay and 2000
     * ms for the second step; position is used directly as the start delay in milliseconds.
     */
    public void showExpandReminder(IAudioStrategy audioStrategy, long position, final Runnable onFinished) {
        final ViewGroup contentLayout = activity.findViewById(android.R.id.content);
        final View expandView = activity.getLayoutInflater().inflate(
                R.layout.xlx_voice_layout_multiple_reward_expand, contentLayout, false);
        // A clickable root consumes touches, so views beneath the overlay do not receive them
        // while it is shown.
        expandView.setClickable(true);

        View expandInfoLayout = expandView.findViewById(R.id.xlx_voice_layout_expand_info);
        View expandArrow = expandView.findViewById(R.id.xlx_voice_iv_expand_up);
        TextView expandTipText = expandView.findViewById(R.id.xlx_voice_tv_expand_info);
        expandTipText.setText(rewardConfig.getReminderTip1());

        // The animation grows from 0.2 to full size in the first 10% (200 of 2000 ms) and holds
        // until 90% (1800 ms). Scale then ends at 0.4 while alpha uses kf4 to end at 0, so the box
        // shrinks and fades out in the last 200 ms.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe kf1 = Keyframe.ofFloat(0.1f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(0.9f, 1f);
        Keyframe kf3 = Keyframe.ofFloat(1f, 0.4f);
        Keyframe kf4 = Keyframe.ofFloat(1f, 0f);


        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", kf0, kf1, kf2, kf4);

        final ObjectAnimator reminder1Animator = ObjectAnimator
                .ofPropertyValuesHolder(expandInfoLayout, pvhScaleX, pvhScaleY, pvhAlpha);
        reminder1Animator.setDuration(2000);

        reminder1Animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // 添加弹窗
                if (reminder1Animator == animation) {
                    contentLayout.addView(expandView);
                    // 语音播放
                    if (!TextUtils.isEmpty(rewardConfig.getReminderTip1AudioUrl())) {
                        audioStrategy.play(rewardConfig.getReminderTip1AudioUrl());
                    }
                }
            }
        });

        // The clone keeps the target, duration, keyframes and the first listener. Only the start
        // delay and the second listener below are its own.
        ObjectAnimator reminder2Animator = reminder1Animator.clone();
        reminder2Animator.setStartDelay(200);
        reminder2Animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The overlay is already attached from the first step, so this step only hides the
                // arrow and swaps the text in the same view.
                expandArrow.setVisibility(View.GONE);
                expandTipText.setText(rewardConfig.getReminderTip2());

                // 语音播放
                if (!TextUtils.isEmpty(rewardConfig.getReminderTip2AudioUrl())) {
                    audioStrategy.play(rewardConfig.getReminderTip2AudioUrl());
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs after both steps end; the overlay is removed before the callback so the
                // callback sees the content view without it.
                contentLayout.removeView(expandView);
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
        animatorSet.setStartDelay(position);
        animatorSet.playSequentially(reminder1Animator, reminder2Animator);
        animatorSet.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The deadline is on the SystemClock.elapsedRealtime clock, and the timer length is the gap to
     * now. A deadline already passed gives a non-positive length, and CountDownTimer then calls
     * onFinish at once.
     */
    public void startCountDown(long disposableDeadlineTime) {
        TextView countDownText = activity.findViewById(R.id.xlx_voice_tv_expand_count_down);
        // Without the countdown view in the layout no timer starts, so the expiry report and
        // dialog never happen.
        if (countDownText == null) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(
                disposableDeadlineTime - SystemClock.elapsedRealtime(), 1000) {

            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms left gives 3725 s, shown as 01:02:05.
                long second = millisUntilFinished / 1000;
                int hour = (int) (second / 3600);
                int minute = (int) (second / 60 % 60);
                int seconds = (int) (second % 60);
                countDownText.setText(String.format("%02d:%02d:%02d 后膨胀奖励失效",
                        hour, minute, seconds));
            }

            @Override
            public void onFinish() {
                // Clearing the field first lets a later cancelCountDown or startCountDown treat
                // the timer as gone.
                countDownTimer = null;

                HashMap<String, String> params = new HashMap<>();
                params.put("logId", logId);
                params.put("tagId", tagId);
                ExperienceApi.Holder.INSTANCE.service.reportCountDown(RequestParams.create(params))
                        .enqueue(new SimpleHttpCallback<>());

                showExpiredDialog();
            }
        };

        countDownTimer.start();
    }

    /**
     * Fills the dialog texts from rewardConfig and hides the close view, so the confirm button is
     * the only way out; it dismisses the dialog and finishes all activities.
     */
    public final void showExpiredDialog() {
        WebRewardQuitDialog quitDialog = new WebRewardQuitDialog(activity);
        quitDialog.titleView.setText(rewardConfig.getExpiredDialogTip());
        quitDialog.contentView.setText(rewardConfig.getExpiredDialogContent());
        quitDialog.confirmView.setText(rewardConfig.getExpiredDialogButton());
        quitDialog.dialogTitleView.setText(rewardConfig.getExpiredDialogTitle());
        quitDialog.closeView.setVisibility(View.GONE);
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                quitDialog.dismiss();
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        };
        quitDialog.findViewById(R.id.xlx_voice_confirm_click).setOnClickListener(listener);

        // If the activity is not resumed, showing is queued in pendingTasks instead of
        // happening now.
        if (activity.started) {
            quitDialog.show();
        } else {
            activity.pendingTasks.add(quitDialog::show);
        }
    }
}
