/*
 * Handles the server's answer on whether the user stayed long enough on the live ad. On success,
 * it notifies any registered ad listener of the reward, stops the waiting animation, and swaps the
 * live activity for the success screen with a fade. Otherwise it updates the duration tip with the
 * seconds still needed and shakes it sideways.
 */
package com.meltara.speech.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

/**
 * 停留校验回调
 */
public class LiveCheckCallback2 extends HttpCallback<LiveCheckResult> {

    public final SpeechVoiceLiveAdActivity liveAdActivity;

    public LiveCheckCallback2(SpeechVoiceLiveAdActivity liveAdActivity) {
        this.liveAdActivity = liveAdActivity;
    }

    @Override
    public void onSuccess(LiveCheckResult result) {
        //判断是否完成停留
        if (result.isResult()) {
            // The reward callback is skipped when no VoiceAdListener is registered; the success
            // screen still opens.
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                VoiceAdListener voiceAdListener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
                SingleAdDetailResult adDetail = liveAdActivity.adDetail;
                // The openLogId is turned into a string by concatenating it with an empty string.
                // The fixed 1 is passed through unchanged.
                voiceAdListener.onRewardVerify("" + adDetail.openLogId, adDetail.icpmOne, 1, adDetail.isMultipleReward());
            }
            //停止动画
            liveAdActivity.animationView.clearAnimation();
            liveAdActivity.animationView.setVisibility(View.INVISIBLE);
            SingleAdDetailResult adDetailResult = liveAdActivity.adDetail;
            Intent intent = new Intent(liveAdActivity, LiveAdSuccessDialog.class);
            intent.putExtra("data", adDetailResult);
            liveAdActivity.startActivity(intent);
            // finish runs right after startActivity, so the success screen replaces this one.
            // overridePendingTransition must follow finish to fade the exit.
            liveAdActivity.finish();
            liveAdActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The ${duration} placeholder is replaced with the seconds still needed. For example,
            // a format of "再停留${duration}秒" with needSecond 5 becomes "再停留5秒".
            String tip = liveAdActivity.durationTipFormat.replace("${duration}", String.valueOf(result.getNeedSecond()));
            liveAdActivity.durationTipView.setText(tip);
            ValueAnimator animator = ObjectAnimator.ofFloat(liveAdActivity.durationTipView, "translationX", 0f, 10f);
            // CycleInterpolator(2) follows a sine curve twice per run, so translationX swings
            // between about -10 and 10 pixels and returns to 0.
            animator.setInterpolator(new CycleInterpolator(2f));
            // A repeat count of 1 plays the 1000 ms shake twice, about 2 seconds in all.
            animator.setRepeatCount(1);
            animator.setDuration(1000);
            animator.start();
        }
    }

}
