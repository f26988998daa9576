package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.dialog.BaseCountdownDialog;
import com.meltara.speech.dialog.MultipleRewardCompleteDialog;
import com.meltara.speech.listener.ExperienceActivity;
import com.meltara.speech.listener.PreserveQuitClickListener;
import com.meltara.speech.listener.ReservedCloseClickListener;
import com.meltara.speech.listener.ReservedProceedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;

/**
 * The reserved reward of a multiple-reward ad (extra "EXTRA_MULTIPLE_REWARD", or "data"): the app
 * to try and its reward kept for the user. Proceed reserves it with the server (once) and starts
 * the try-the-app task (ExperienceActivity); on the user's return the server's check grants the
 * reward, shown in MultipleRewardCompleteDialog. Close hands a downloaded APK to the installer and
 * leaves; quit closes every page of the ad.
 */
public class SpeechVoiceMultipleRewardReservedActivity extends ExperienceActivity {

    public boolean reserved;
    public TextView proceedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_reserved);
        initDownloadController();
        proceedView = findViewById(R.id.xlx_voice_tv_confirm);
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adData.getAdName());
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(getCurrentReward().getRewardInfo());
        proceedView.setOnClickListener(new ReservedProceedClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ReservedCloseClickListener(this));
        findViewById(R.id.xlx_voice_tv_exit).setOnClickListener(new PreserveQuitClickListener(this));
    }

    public static void updateReservedState(SpeechVoiceMultipleRewardReservedActivity activity, boolean reserved) {
        activity.reserved = reserved;
    }

    /** Hands a downloaded APK to the installer (from this page or not), then leaves the page. */
    public void install(boolean isPageInstall) {
        if (appDownloader.isApkReady()) {
            appDownloader.install(isPageInstall ? this : null, isPageInstall);
        }
        finish();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        proceedView.setText(visible ? "继续体验" : "正在打开中...");
    }

    @Override
    public BaseCountdownDialog createRewardDialog() {
        MultipleRewardAdResult result = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
        if (result == null) {
            return super.createRewardDialog();
        }
        MultipleRewardCompleteDialog dialog = new MultipleRewardCompleteDialog(this, result);
        dialog.rewardView.setText(getCurrentReward().getRewardInfo());
        return dialog;
    }
}
