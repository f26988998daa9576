package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.download.MultipleRewardController;
import com.meltara.speech.listener.ExperienceAskQuitClickListener;
import com.meltara.speech.listener.FadeInAnimatorListener;
import com.meltara.speech.listener.MissionEnterInfoCallback;
import com.meltara.speech.listener.SingleEnterPageClickListener;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

/**
 * The enter page of a try-the-app reward (extra "data"): the voice tells of the reward, the
 * expand reminder plays, the amount counts up to the reward, and the register button opens the
 * try-the-app page; the close button quits every page of the ad.
 */
public class SpeechVoiceMultipleRewardSingleEnterActivity extends BaseActivity2 {

    public SingleAdDetailResult pageData;
    public AdReward rewardResult;
    public ExperienceAdvertPageInfo advertPageInfo;
    public IAudioStrategy audioPlayer;
    public MultipleRewardController increaseRewardManager;
    public long expandExpiredTime = -1L;
    public boolean hasAudioReward = true;

    public TextView titleView;
    public TextView subtitleView;
    public TextView enterTipView;
    public View rewardView;
    public TextView tvReward;
    public TextView tvRegister;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_single_enter);
        pageData = getIntent().getParcelableExtra("data");
        rewardResult = RewardConverter.getReward(pageData.rewardMap, pageData.icpmOne, 2, pageData.isMultipleReward());
        if (pageData.increaseRewardConfig != null) {
            expandExpiredTime = SystemClock.elapsedRealtime() + pageData.increaseRewardConfig.getExpiredCountdown() * 1000;
        }

        titleView = findViewById(R.id.xlx_voice_tv_title);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        enterTipView = findViewById(R.id.xlx_voice_tv_enter_tip);
        rewardView = findViewById(R.id.xlx_voice_layout_reward);
        tvReward = findViewById(R.id.xlx_voice_tv_reward);
        tvRegister = findViewById(R.id.xlx_voice_tv_register);
        titleView.setText(pageData.adName);
        subtitleView.setText(pageData.adContent);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_name)).setText(rewardResult.getRewardName());
        tvReward.setText(getRewardResult().getFormatRewardCount());

        tvRegister.setOnClickListener(new SingleEnterPageClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ExperienceAskQuitClickListener(this));

        audioPlayer = AudioPlayManager.getAudioStrategy();
        audioPlayer.init(this);
        increaseRewardManager = new MultipleRewardController(this, pageData.logId, pageData.tagId, pageData.increaseRewardConfig);

        // The header comes in first, then the title and subtitle fade in.
        titleView.setAlpha(0f);
        subtitleView.setAlpha(0f);
        View header = findViewById(R.id.xlx_voice_iv_icon);
        header.setAlpha(0f);
        header.animate().alpha(1f).setDuration(300).setListener(new FadeInAnimatorListener(this)).start();

        ExperienceApi.Holder.INSTANCE.getExperienceAdvertPage(pageData.tagId, rewardResult.getRewardInfo(), 1)
                .enqueue(new MissionEnterInfoCallback(this));
    }

    /** The reward before the increase (the ad's price less the increase), where the count starts. */
    public AdReward getRewardResult() {
        float increase = pageData.increaseRewardConfig != null ? pageData.increaseRewardConfig.getIncreaseIcpm() : 0;
        return RewardConverter.getReward(pageData.rewardMap, pageData.icpmOne - increase, 2, true);
    }

    public static void showEnterButton(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean show) {
        activity.tvRegister.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** The reward, shown at once when the voice could not be played to its end. */
    public static void showRewardResult(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean show) {
        activity.rewardView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
