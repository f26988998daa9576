/*
 * Handles the interaction-check response for the introduce web page, writing the returned count
 * into the activity and updating its labels, progress and draw button.
 */
package com.meltara.speech.listener;

import android.graphics.Color;
import android.view.View;

import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

public class InteractCheckCallback extends HttpCallback {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    @Override
    public void onError(ApiException e) {
        super.onError(e);

        // Any error disables the button through the activity's static helper.
        SpeechVoiceIntroduceWebViewActivity.setButtonEnabled(activity, false);

        // The error toast is suppressed once the reward has been verified.
        if (!activity.rewardVerified) {
            ToastUtil.showToast(e.msg, false);
        }
    }

    @Override
    public void onSuccess(Object t) {
        InteractCheckResult result = (InteractCheckResult) t;
        // Once rewardVerified is set, later responses are ignored, which keeps onRewardVerify from
        // firing again from this callback.
        if (activity.rewardVerified) {
            return;
        }

        activity.userTimes = result.getUserTimes();
        // The label names the next draw: with userTimes 2 it reads draw number 3.
        activity.tvDrawCount.setText(String.format("点我抽第%d次", activity.userTimes + 1));

        if (result.isAdvertIsSuccess()) {
            activity.rewardVerified = true;

            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.adDetail.openLogId, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
            }

            activity.showRewardSuccess();
        } else {
            // Not yet successful, so a gesture hint is scheduled on the activity's handler 3
            // seconds later, and the hint view is hidden for now.
            activity.hintRunnable = new ShowGestureHintRunnable(activity);
            activity.handler.postDelayed(activity.hintRunnable, 3000);

            activity.hintView.setVisibility(View.GONE);
            activity.drawButton.setBackgroundResource(R.drawable.xlx_voice_web_view_introduce_button);
            activity.drawButton.setTextColor(Color.parseColor("#FFFFFF"));

            // Shows progress as done over needed, for example 2/5.
            activity.tvCount.setText(String.format("%d/%d", activity.userTimes, result.getNeedTimes()));
        }

        // Runs on both branches, so the progress bar, the continue label and the refresh click
        // handler are set whether or not the reward was just verified.
        activity.progressBar.setProgress(activity.userTimes);
        activity.drawButton.setText("继续抽奖");
        activity.drawButton.setOnClickListener(new IntroduceRefreshClickListener(activity));
    }

    public InteractCheckCallback(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }
}
