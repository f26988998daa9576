package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.dialog.BaseDialog3;
import com.meltara.speech.dialog.WebRewardQuitDialog;
import com.meltara.speech.download.AdLandingHelper;
import com.meltara.speech.download.DebouncedClickListener;
import com.meltara.speech.listener.LandingQuitClickListener;
import com.meltara.speech.listener.SpeechDialog;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * The try-the-app landing of a multiple-reward ad (AdPageNavigator opens it for advertType 3):
 * download the app, open it, come back, and the server's check grants the reward (SpeechDialog,
 * ExperienceActivity).
 */
public class SpeechVoiceMultipleRewardLandingActivity extends SpeechDialog {

    public TextView rewardTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_landing);
        rewardTextView = findViewById(R.id.xlx_voice_tv_reward);
        initViews();
        initAfterCreate(savedInstanceState);
        countDownCloseImg.setOnClickListener(new LandingQuitClickListener(this));
        downloadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onStepNext();
            }
        });
    }

    /** Opens the ad's target as the other landings' buttons do (LandingClickListener). */
    public void startLandingPage() {
        AdLandingHelper.jumpToTarget(this, appDownloader, getIntent().getParcelableExtra("OVER_PAGE_DATA"),
                getIntent().getParcelableExtra("data"));
    }

    public void finishPage() {
        finish();
    }

    @Override
    public BaseDialog3 createDefaultQuitDialog() {
        WebRewardQuitDialog dialog = new WebRewardQuitDialog(this);
        dialog.titleView.setText("您还未获得奖励，真的要走吗？");
        dialog.contentView.setText(String.format("下载并体验【%s】即可获得%s", adData.getAdName(), getCurrentReward().getRewardInfo()));
        dialog.confirmView.setText("继续领奖励");
        return dialog;
    }

    @Override
    public String getDownloadButtonText(ExperienceAdvertPageInfo info) {
        if (appDownloader.isPackageInstalled()) {
            return "立即体验";
        }
        return appDownloader.isApkReady() ? "立即安装" : "立即下载";
    }

    @Override
    public int getIconOffsetHeight() {
        return rewardIconView.getTop();
    }

    @Override
    public int getScrollRange() {
        return appIntroduceLayout.getBottom();
    }

    @Override
    public void setRewardText(String commonReward) {
        rewardTextView.setText(commonReward);
    }
}
