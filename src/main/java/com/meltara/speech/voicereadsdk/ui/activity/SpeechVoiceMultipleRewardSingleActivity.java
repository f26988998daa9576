package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltara.speech.dialog.BaseDialog3;
import com.meltara.speech.dialog.RewardMissionQuitTipDialog;
import com.meltara.speech.dialog.RewardSingleQuitTipDialog;
import com.meltara.speech.dialog.TaskRetainDialog;
import com.meltara.speech.listener.ExperienceBackClickListener;
import com.meltara.speech.listener.QuitClickListener;
import com.meltara.speech.listener.QuitRetainClickListener;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * The try-the-app page of one reward (AdPageNavigator opens it for an ad with no reading reward;
 * the enter and keep-experiencing pages open it too, with the page info they fetched): download,
 * open the app, come back, and the server's check grants the reward (SpeechDialog). Its reward's
 * experience flag picks the "experience" or the "keep experience" quit tip; a page opened from an
 * enter page retains with TaskRetainDialog, whose give-up fetches another ad. It shows as the landing
 * does, with its own close and download clicks.
 */
public class SpeechVoiceMultipleRewardSingleActivity extends SpeechVoiceMultipleRewardLandingActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter pages hand on the page info they fetched.
        ExperienceAdvertPageInfo info = getIntent().getParcelableExtra("EXTRA_ADVERT_PAGE_INFO");
        if (info != null) {
            experienceInfo = info;
            updateSurplusSeconds(info);
        }
        countDownCloseImg.setOnClickListener(new QuitClickListener(this));
        downloadButton.setOnClickListener(new ExperienceBackClickListener(this));
    }

    /** The user starts the task by hand: a pending automatic begin is dropped. */
    public void exitExperience() {
        cancelAutoBegin();
    }

    /** The tip shown while another ad is fetched for a reward given up. */
    public String getAdSource() {
        ExperienceAdvertPageInfo info = getExperienceInfo();
        String tip = info != null && info.getGiveUpQuitTip() != null ? info.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        return tip.replace("${rewardName}", getCurrentReward().getRewardInfo());
    }

    @Override
    public BaseDialog3 createDefaultQuitDialog() {
        AdReward reward = getCurrentReward();
        if (getIntent().getBooleanExtra("EXTRA_FROM_ENTER", false)) {
            TaskRetainDialog dialog = new TaskRetainDialog(this, adData.getAdName(), adData.convertSingleAdDetail().iconUrl,
                    String.format("只需再体验<font color='#FF295B'>%d秒</font>即可获得<font color='#FF295B'>%s</font>",
                            surplusSeconds, reward.getRewardInfo()), reward.getRewardInfo());
            dialog.taskRetain = reward.isExperience();
            dialog.tvGiveUp.setOnClickListener(new QuitRetainClickListener(this, dialog));
            return dialog;
        }
        if (reward.isExperience()) {
            return new RewardSingleQuitTipDialog(this, reward.getRewardInfo(), String.format("%s已放弃", reward.getRewardInfo()));
        }
        return new RewardMissionQuitTipDialog(this, reward.getRewardInfo());
    }
}
