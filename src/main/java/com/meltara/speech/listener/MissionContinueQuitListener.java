/*
 * Handles the quit button on the mission continue page. It reports the click and queries the tag.
 * It then shows the abandon dialog once the close count reaches the maximum, or otherwise closes
 * every page in the activity stack. Any throwable along the way also closes every page.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.dialog.RewardAbandonDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

import app.voice.login.ReportApi;

public class MissionContinueQuitListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        try {
            ReportClient.reportEvent("keepexperience_ask_quit_click");
            // 查询标签
            ReportApi.queryTag(activity.adInfo.tagId);
            // 达到可弹窗条件
            if (activity.adInfo.getCloseTimes() >= activity.adInfo.getCloseMaxTimes()) {
                // With closeTimes 2 and closeMaxTimes 2 the dialog path is taken, while with 1 and
                // 2 the else branch closes all pages. In the dialog, continue requests a new ad
                // for the tag and quit calls quitMission.
                RewardAbandonDialog dialog = new RewardAbandonDialog(activity, activity.rewardData.getRewardInfo());
                dialog.continueListener = new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        VoiceAdLoader.SingletonHolder.INSTANCE.requestAd(activity, activity.adInfo.tagId);
                    }
                };
                String tips = activity.adInfo.getCloseTips();
                dialog.titleView.setText(tips);

                // 放弃任务需要直接退出当前页面
                dialog.quitListener = new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        SpeechVoiceMultipleRewardMissionContinueActivity.quitMission(activity);
                    }
                };

                // Showing is skipped on a finishing activity, and nothing else is closed in that
                // case.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                ActivityStack.Holder.INSTANCE.finishAll();
            }
        } catch (Throwable throwable) {
            ActivityStack.Holder.INSTANCE.finishAll();
        }
    }

    public MissionContinueQuitListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }
}
