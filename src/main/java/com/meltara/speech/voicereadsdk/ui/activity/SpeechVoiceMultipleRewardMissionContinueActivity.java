package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.listener.KeepExperienceClickListener;
import com.meltara.speech.listener.KeepExperienceDropClickListener;
import com.meltara.speech.listener.MissionContinueQuitListener;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

/**
 * "Keep experiencing" page of a multiple-reward ad (extra "data"): the next reward of the app to
 * try, with keep going (the try-the-app page), change (a new ad) and quit (the abandon dialog once
 * the ad's close limit is reached).
 */
public class SpeechVoiceMultipleRewardMissionContinueActivity extends BaseActivity2 {

    public SingleAdDetailResult adInfo;
    public AdReward rewardData;
    public ExperienceAdvertPageInfo advertPageInfo;
    public IAudioStrategy audioStrategy;
    public TextView contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_mission_continue);
        adInfo = getIntent().getParcelableExtra("data");
        rewardData = RewardConverter.getReward(adInfo.rewardMap, adInfo.icpmOne, 2, adInfo.isMultipleReward());
        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);

        contentView = findViewById(R.id.xlx_voice_tv_title);
        ImageLoaderUtil.loadImage2(this, adInfo.iconUrl, (XzVoiceRoundImageView) findViewById(R.id.xlx_voice_iv_ad_icon));
        ((TextView) findViewById(R.id.xlx_vice_tv_ad_name)).setText(adInfo.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(rewardData.getRewardInfo());
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new KeepExperienceClickListener(this));
        findViewById(R.id.xlx_voice_tv_give_up).setOnClickListener(new KeepExperienceDropClickListener(this));
        MissionContinueQuitListener quit = new MissionContinueQuitListener(this);
        findViewById(R.id.xlx_voice_tv_close).setOnClickListener(quit);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(quit);

        ExperienceApi.Holder.INSTANCE.getExperienceAdvertPage(adInfo.tagId, rewardData.getRewardInfo(), adInfo.readingNoReward)
                .enqueue(new HttpCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo info) {
                        advertPageInfo = info;
                        contentView.setText(Html.fromHtml(info.getEnterTip()));
                    }
                });
    }

    /** Goes on to the try-the-app page of this reward; this page closes. */
    public static void keepExperience(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.adInfo);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Gives the task up (told to the server) and closes the ad's pages. */
    public static void quitMission(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        SpeechVoiceMultipleRewardInflationEnterActivity.giveUpTask(activity.adInfo.tagId);
        ActivityStack.Holder.INSTANCE.finishAll();
    }
}
