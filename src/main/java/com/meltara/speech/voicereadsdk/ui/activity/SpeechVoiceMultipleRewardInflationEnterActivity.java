package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.ActivityStack;
import com.meltara.speech.download.MultipleRewardController;
import com.meltara.speech.listener.InflationDropClickListener;
import com.meltara.speech.listener.InflationEnterClickListener;
import com.meltara.speech.listener.InflationEnterFadeListener;
import com.meltara.speech.listener.InflationEnterInfoCallback;
import com.meltara.speech.listener.InflationEnterQuitListener;
import com.meltara.speech.net.RequestParams;
import com.meltara.speech.net.SimpleHttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.Collections;

/**
 * The expanded ("inflated") reward's enter page of a multiple-reward ad (extra "data"): the voice
 * tells of the reward, the expand reminder plays, the amount counts up from the reward before the
 * increase, then the button leads to the try-the-app page. Its reward's experience flag decides
 * whether the button and the quit take the "experience" or the "keep experience" path.
 */
public class SpeechVoiceMultipleRewardInflationEnterActivity extends BaseActivity2 {

    public SingleAdDetailResult adInfo;
    public AdReward rewardData;
    public ExperienceAdvertPageInfo advertPageInfo;
    public IAudioStrategy audioStrategy;
    public MultipleRewardController increaseRewardManager;
    public long expandExpiredTime = -1L;
    public boolean canAsk;
    public boolean skipConfirm;
    public boolean isLocked;
    public boolean audioEnabled = true;
    public boolean noReadingReward;

    public TextView enterButton;
    public TextView enterTipView;
    public TextView tipView;
    public TextView rewardCountView;
    public View contentView;
    public View rewardLayout;
    public View bottomLayout;
    public View rewardContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_inflation_enter);
        adInfo = getIntent().getParcelableExtra("data");
        rewardData = RewardConverter.getReward(adInfo.rewardMap, adInfo.icpmOne, 2, adInfo.isMultipleReward());
        canAsk = rewardData.isExperience();
        skipConfirm = rewardData.isExperience();
        noReadingReward = adInfo.readingNoReward == 1;
        if (adInfo.increaseRewardConfig != null) {
            expandExpiredTime = SystemClock.elapsedRealtime() + adInfo.increaseRewardConfig.getExpiredCountdown() * 1000;
        }

        enterButton = findViewById(R.id.xlx_voice_tv_confirm);
        enterTipView = findViewById(R.id.xlx_voice_tv_enter_tip);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        rewardCountView = findViewById(R.id.xlx_voice_tv_reward_count);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        rewardLayout = findViewById(R.id.xlx_voice_layout_reward);
        bottomLayout = findViewById(R.id.xlx_voice_layout_bottom);
        rewardContainer = findViewById(R.id.xlx_voice_layout_reward_count);
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adInfo.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_name)).setText(rewardData.getRewardName());
        rewardCountView.setText(getIncreaseReward().getFormatRewardCount());
        enterButton.setEnabled(false);

        enterButton.setOnClickListener(new InflationEnterClickListener(this));
        findViewById(R.id.xlx_voice_tv_give_up).setOnClickListener(new InflationDropClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new InflationEnterQuitListener(this));

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
        increaseRewardManager = new MultipleRewardController(this, adInfo.logId, adInfo.tagId, adInfo.increaseRewardConfig);

        // The tip fades in first, then the reward and the bottom bar.
        rewardLayout.setAlpha(0f);
        bottomLayout.setAlpha(0f);
        enterTipView.setAlpha(0f);
        enterTipView.animate().alpha(1f).setDuration(300).setListener(new InflationEnterFadeListener(this)).start();

        ExperienceApi.Holder.INSTANCE.getExperienceAdvertPage(adInfo.tagId, rewardData.getRewardInfo(), noReadingReward ? 1 : 0)
                .enqueue(new InflationEnterInfoCallback(this));
    }

    /** The reward before the increase (the ad's price less the increase), where the count starts. */
    public AdReward getIncreaseReward() {
        float increase = adInfo.increaseRewardConfig != null ? adInfo.increaseRewardConfig.getIncreaseIcpm() : 0;
        return RewardConverter.getReward(adInfo.rewardMap, adInfo.icpmOne - increase, 2, true);
    }

    /** The "keep experience" path: the try-the-app page of this reward; this page closes. */
    public static void startSingleRewardPage(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.adInfo);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        intent.putExtra("extra_expand_expired_time", activity.expandExpiredTime);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Gives the task up (told to the server) and closes the ad's pages. */
    public static void quitMission(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        giveUpTask(activity.adInfo.tagId);
        activity.audioStrategy.release(activity);
        ActivityStack.Holder.INSTANCE.finishAll();
    }

    public static void giveUpTask(String tagId) {
        ExperienceApi.Holder.INSTANCE.service.giveUpTask(RequestParams.create(Collections.singletonMap("tagId", tagId)))
                .enqueue(new SimpleHttpCallback<>());
    }
}
