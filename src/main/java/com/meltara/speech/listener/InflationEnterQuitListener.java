/*
 * Decides what the quit button on the inflation enter page does. With skipConfirm set, it reports
 * the quit, releases the audio strategy and then closes every page in the activity stack.
 * Otherwise it reports the click, queries the tag, and either shows the abandon dialog or closes
 * every page. Any throwable on that second path is swallowed, and control falls through to closing
 * every page.
 */
package com.meltara.speech.listener;

import android.view.View;

import com.meltara.speech.dialog.RewardAbandonDialog;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.report.ReportClient;
import com.meltara.speech.ad.VoiceAdLoader;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import app.voice.login.ReportApi;

public class InflationEnterQuitListener extends DebouncedClickListener  {
    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        if (activity.skipConfirm) {
            ReportClient.reportEvent("experience_ask_quit_click");
            activity.audioStrategy.release(activity);
        } else {
            try {
                ReportClient.reportEvent("keepexperience_ask_quit_click");
                // 查询标签
                ReportApi.queryTag(activity.adInfo.tagId);
                // 达到可弹窗条件
                if (activity.adInfo.getCloseTimes() >= activity.adInfo.getCloseMaxTimes()) {
                    // This branch runs when the close count meets or exceeds the maximum, for
                    // example 3 closes against a maximum of 3. The dialog's continue button
                    // requests a new ad for the same tag, and its quit button calls quitMission.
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
                            SpeechVoiceMultipleRewardInflationEnterActivity.quitMission(activity);
                        }
                    };
                    // No dialog is shown over an activity that is already finishing, and the
                    // return below still skips finishAll in that case.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                    return;
                }
                ActivityStack.Holder.INSTANCE.finishAll();
                return;
            } catch (Throwable throwable) {
                // 出错时走到下方关闭全部页面
            }
        }
        ActivityStack.Holder.INSTANCE.finishAll();
    }

    public InflationEnterQuitListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }
}
